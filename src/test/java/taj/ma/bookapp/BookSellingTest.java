/*
 * Drives BookSellingDashboardActivity against the backend that AppHost and StandInBackend serve.
 * It checks that both prices load, that each form field is validated before sending, and how a
 * server refusal and a failed load are shown. Some tests point StandInBackend at a temporary data
 * folder and edit it while the screen is open.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.AppHost;
import standin.StandInBackend;
import taj.ma.bookapp.activities.BookSellingDashboardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BookSellingTest extends AppRun {

    /**
     * The shelf is launched first so that the dashboard starts like the app's other screens. The
     * helper then waits until either the digital price text is filled or a toast appears, that is,
     * until the load has finished one way or the other.
     */
    private static Activity dashboard() throws Exception {
        AppHost.launch();
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BookSellingDashboardActivity.class));
        TextView digital = screen.findViewById(R.id.d_bookItemPrice_selling);
        idleUntil(() -> digital.getText().length() > 0 || toast() != null);
        return screen;
    }

    /** Taps a price and fills the form that opens: name, email, postal address, code, phone. */
    private static Dialog fill(Activity screen, int price, String... fields) {
        // Each call taps a price and opens a fresh dialog. Fields must hold five values in the
        // order of ids, and the returned form lets the caller read field errors or whether the
        // form closed.
        screen.findViewById(price).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.username_digital_book, R.id.email_digital_book, R.id.paddress_digital_book,
                R.id.contact_code_digital_book, R.id.contact_digital_book};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(fields[i]);
        }
        form.findViewById(R.id.ok_digital_book).performClick();
        return form;
    }

    private static CharSequence error(Dialog form, int field) {
        return ((EditText) form.findViewById(field)).getError();
    }

    @Test
    public void showsBothPricesAndAValidFormRegistersTheBuyer() throws Exception {
        Activity screen = dashboard();
        assertEquals("Digital App\n Price: 500/-", ((TextView) screen.findViewById(R.id.d_bookItemPrice_selling)).getText().toString());
        assertEquals("Hard Book\n (With Free Digital app)\n price: 1200/-", ((TextView) screen.findViewById(R.id.h_bookItemPrice_selling)).getText().toString());

        Dialog form = fill(screen, R.id.h_bookItemPrice_selling, "Amina", "amina@mail.example", "12 Mall Road, Lahore", "92", "3001234567");
        idleUntil(() -> toast() != null);
        // The toast joins code and number: "92" + "3001234567" = "923001234567". Success also
        // dismisses the form.
        assertEquals("User registered successfully (Amina, 923001234567, amina@mail.example", toast());
        assertFalse(form.isShowing());
    }

    @Test
    public void eachFormCheckShowsItsFieldError() throws Exception {
        Activity screen = dashboard();

        // An empty email is accepted in later fills, but a malformed one is rejected. The digital
        // form does not ask for an address, while the hard-book form at 815 does.
        Dialog form = fill(screen, R.id.d_bookItemPrice_selling, "A", "not-an-email", "", "92", "3001234567");
        assertEquals("email is invalid", error(form, R.id.email_digital_book).toString());
        form = fill(screen, R.id.h_bookItemPrice_selling, "A", "", "", "92", "3001234567");
        assertEquals("Please enter Postal Address", error(form, R.id.paddress_digital_book).toString());
        // A 9-digit number fails where the 10-digit one passes.
        form = fill(screen, R.id.d_bookItemPrice_selling, "A", "", "", "92", "300123456");
        assertEquals("Please enter valid Ph No.", error(form, R.id.contact_digital_book).toString());
        form = fill(screen, R.id.d_bookItemPrice_selling, "A", "", "", "", "3001234567");
        assertEquals("Country code can not be empty", error(form, R.id.contact_code_digital_book).toString());
        // Because no form passed its checks, no request was sent and nothing was toasted at any
        // point.
        assertTrue(form.isShowing());
        assertNull(toast());
    }

    @Test
    public void aRefusedRegistrationToastsTheServersStatusAndMessage() throws Exception {
        // The backend reads this copy, so the test can change the price after the screen has shown
        // it.
        Path data = Files.createTempDirectory("backend");
        Files.copy(AppHost.BACKEND_DATA.resolve("sellable.json"), data.resolve("sellable.json"));
        StandInBackend.start(data);
        Activity screen = dashboard();
        // The price changes on the server after the screen showed it.
        Files.write(data.resolve("sellable.json"), new String(Files.readAllBytes(data.resolve("sellable.json"))).replace("\"500\"", "\"550\"").getBytes());

        Dialog form = fill(screen, R.id.d_bookItemPrice_selling, "A", "", "", "92", "3001234567");
        // showedToast matches whole texts, so this waits for a toast reading exactly "failed", the
        // status. The latest toast is then the server's message, and the form stays open for
        // another try.
        idleUntil(() -> toasted("failed"));
        assertEquals("Unknown book or price for book_mode 1", toast());
        assertTrue(form.isShowing());
    }

    @Test
    public void noBookOrAFailingServerIsAConnectionProblem() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // An empty list of sellable books gives "Connection problem", and tapping a price then
        // shows no dialog.
        Files.write(data.resolve("sellable.json"), "[]".getBytes());
        StandInBackend.start(data);
        Activity screen = dashboard();
        assertEquals("Connection problem", toast());
        // With no book, a tap on a price opens no form.
        int shown = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.d_bookItemPrice_selling).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // With the file gone, a fresh dashboard gets the other text, "Connection Problem: Try
        // Again".
        Files.delete(data.resolve("sellable.json"));
        dashboard();
        idleUntil(() -> "Connection Problem: Try Again".equals(toast()));
    }
}
