package app.listeners;

import com.bradetra.quotesgujarati.activities.StartActivity;

/**
 * Failures are discarded; the constructor argument is not kept.
 */
public class MutedErrorHandler implements c.a.b.q.a_2 {
    public MutedErrorHandler(StartActivity activity) {
    }

    @Override
    public void a(c.a.b.u error) {
    }
}
