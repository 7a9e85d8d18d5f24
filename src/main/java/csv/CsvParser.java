package csv;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * CSV records: fields separated by commas, records by line breaks. A field in double quotes may
 * hold commas, line breaks and doubled quotes, which stand for one quote.
 */
public class CsvParser {

    /**
     * The fields of the next record, or null at the end. A quote that is not closed, or that
     * stands inside a field that does not start with one, is an IOException.
     */
    public static List<String> readLine(Reader reader) throws IOException {
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;      // inside a quoted field
        boolean wasQuoted = false;   // the field was quoted, and its closing quote was read
        int c = reader.read();
        if (c == -1) return null;
        for (; c != -1; c = reader.read()) {
            if (quoted) {
                if (c == '"') {
                    quoted = false;
                    wasQuoted = true;
                } else {
                    field.append((char) c);
                }
            } else if (c == '"') {
                // a doubled quote inside a quoted field, or the opening quote
                if (wasQuoted) {
                    field.append('"');
                } else if (field.length() > 0) {
                    throw new IOException("Quote inside an unquoted field: " + field);
                }
                quoted = true;
                wasQuoted = false;
            } else if (c == ',') {
                fields.add(field.toString());
                field.setLength(0);
                wasQuoted = false;
            } else if (c == '\n') {
                break;
            } else if (c != '\r') {
                if (wasQuoted) throw new IOException("Text after a closing quote: " + field);
                field.append((char) c);
            }
        }
        if (quoted) throw new IOException("Quote not closed: " + field);
        fields.add(field.toString());
        return fields;
    }

    /**
     * Writes the records so that readLine reads them back the same.
     */
    public static void writeAll(Writer writer, List<List<String>> records) throws IOException {
        for (List<String> record : records) {
            for (int i = 0; i < record.size(); i++) {
                if (i > 0) writer.write(',');
                String field = record.get(i);
                if (field.contains(",") || field.contains("\"") || field.contains("\n") || field.contains("\r")) {
                    writer.write('"' + field.replace("\"", "\"\"") + '"');
                } else {
                    writer.write(field);
                }
            }
            writer.write("\r\n");
        }
    }
}
