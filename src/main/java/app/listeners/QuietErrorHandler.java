package app.listeners;

import com.bradetra.quotesgujarati.activities.StartActivity;

/**
 * Swallows request errors; the activity passed in is unused.
 */
public class QuietErrorHandler implements c.a.b.q.a_2 {
    public QuietErrorHandler(StartActivity activity) {
    }

    @Override
    public void a(c.a.b.u error) {
    }
}
