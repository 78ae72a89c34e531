package app.listeners;

import com.bradetra.quotesgujarati.activities.StartActivity;

/**
 * Ignores every error; the activity argument goes unused.
 */
public class NullErrorHandler implements c.a.b.q.a_2 {
    public NullErrorHandler(StartActivity activity) {
    }

    @Override
    public void a(c.a.b.u error) {
    }
}
