/*
 * Drives the order screen and checks its catalogue list against the backend data: the item count,
 * titles, formatted prices, covers shown in place of titles, the long-press toast, and the empty
 * and failing catalogue cases. orders() launches the app first and then starts OrderActivity on
 * it. Each test waits with idleUntil for the list adapter before reading any row, because rows can
 * only be read once an adapter is attached.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInBackend;
import taj.ma.bookapp.activities.OrderActivity;

import standin.AppHost;

import static org.junit.Assert.assertEquals;

public class OrderTest extends AppRun {

    /**
     * Launches the app before starting the order screen, so the screen opens on a running app.
     */
    private static Activity orders() throws Exception {
        AppHost.launch();
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers idle
     * before reading cells.
     */
    private static TextView cell(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTheFourCatalogueItemsWithConvertedPricesAndToastsALongPress() throws Exception {
        Activity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_view_allItemsList);
        idleUntil(() -> list.getAdapter() != null);
        // A further idle lets the list lay out its rows after the adapter appears, so cell() finds
        // bound holders.
        idle();

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Islamiat MA Part 1", cell(list, 0, R.id.allitem_title_txt).getText().toString());
        // Each price cell reads "Regular Rs.X(Y)"; the last row shows that X can carry a decimal,
        // as in 42.5.
        assertEquals("Regular Rs.51(95.0)", cell(list, 0, R.id.allitem_price).getText().toString());
        assertEquals("Regular Rs.60(110.0)", cell(list, 1, R.id.allitem_price).getText().toString());
        // Rows with a cover show it in place of the title.
        assertEquals(View.GONE, cell(list, 2, R.id.allitem_title_txt).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.allitem_title_image).getVisibility());
        assertEquals("Regular Rs.42.5(80.0)", cell(list, 3, R.id.allitem_price).getText().toString());

        // The true argument and the toast checked next make this a long press; other tests pass
        // false for a plain tap.
        touchRow(list, 1, true);
        assertEquals("Long Clicked item on position: 1", toast());
    }

    @Test
    public void anEmptyCatalogueListsNothingAndAFailingServerSaysSo() throws Exception {
        // Writes a catalogue holding only an empty list under key "7" into a fresh temp directory
        // and serves it, so the screen gets a valid but empty catalogue.
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("catalog.json"), "{\"7\": []}".getBytes());
        StandInBackend.start(data);
        RecyclerView list = orders().findViewById(R.id.recycler_view_allItemsList);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        // With the file deleted the backend has no catalogue to serve; idleUntil waits for the
        // toast because the answer arrives after start returns.
        Files.delete(data.resolve("catalog.json"));
        orders();
        idleUntil(() -> "Connection Problem: Try Again".equals(toast()));
    }
}
