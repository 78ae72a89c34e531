package app.listeners;

import com.bradetra.quotesgujarati.activities.StartActivity;

/**
 * Every error is dropped; the constructor ignores its activity argument.
 */
public class SilentErrorHandler implements c.a.b.q.a_2 {
    public SilentErrorHandler(StartActivity activity) {
    }

    @Override
    public void a(c.a.b.u error) {
    }
}
