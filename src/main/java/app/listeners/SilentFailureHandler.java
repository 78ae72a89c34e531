package app.listeners;

import com.bradetra.quotesgujarati.activities.StartActivity;

/**
 * Errors are ignored; the activity argument is neither stored nor used.
 */
public class SilentFailureHandler implements c.a.b.q.a_2 {
    public SilentFailureHandler(StartActivity activity) {
    }

    @Override
    public void a(c.a.b.u error) {
    }
}
