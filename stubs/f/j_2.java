package f;

import androidx.appcompat.widget.Toolbar;

/**
 * Small replacement for a library class: the main screen's activity base; the work is in m_2.
 */
public class j_2 extends m_2 {
    public void G(Toolbar toolbar) {
        s(toolbar);
    }
}
