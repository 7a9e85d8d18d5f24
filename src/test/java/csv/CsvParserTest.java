/*
 * Tests CsvParser's reading of quoted fields, a round trip through writeAll, and the IOException
 * for malformed quoting.
 */
package csv;

import static org.junit.Assert.*;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class CsvParserTest {

    /**
     * Calls readLine until it returns null, so an empty input gives an empty list.
     */
    static List<List<String>> readAll(String csv) throws IOException {
        StringReader reader = new StringReader(csv);
        List<List<String>> records = new ArrayList<>();
        for (List<String> record = CsvParser.readLine(reader); record != null; record = CsvParser.readLine(reader)) {
            records.add(record);
        }
        return records;
    }

    @Test
    public void quotedFieldsHoldCommasDoubledQuotesAndLineBreaks() throws IOException {
        // A quoted CRLF stays inside its field while a bare CRLF ends the record; "" and the gap
        // in ,, each give an empty field.
        assertEquals(List.of(List.of("a,b", "say \"hi\"", "two\r\nlines", ""), List.of("plain", "", "x")),
                readAll("\"a,b\",\"say \"\"hi\"\"\",\"two\r\nlines\",\"\"\r\nplain,,x"));
        assertEquals(List.of(), readAll(""));
    }

    @Test
    public void whatWriteAllWritesReadsBackTheSame() throws IOException {
        List<List<String>> records = List.of(List.of("a, \"b\"\nc", "", "\"", "d\re"), List.of(""), List.of("x", "y"));
        StringWriter writer = new StringWriter();
        CsvParser.writeAll(writer, records);
        assertEquals(records, readAll(writer.toString()));
    }

    @Test
    public void aBrokenQuoteIsAnError() {
        // An unclosed quote, a quote inside an unquoted field and text after a closing quote must
        // each fail; the input serves as the assertion message.
        for (String broken : new String[]{"\"not closed,a\n", "in\"side", "\"closed\"then text"}) {
            assertThrows(broken, IOException.class, () -> readAll(broken));
        }
    }
}
