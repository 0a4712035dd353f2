package taj.ma.bookapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import taj.ma.bookapp.R;
import taj.ma.bookapp.fragments.BookSelectionFragment;

/**
 * The launcher: the shelf of books in BaseActivity's layout, and the way to the order catalogue
 * and to buying the book.
 */
public class MainActivity extends BaseActivity implements BookSelectionFragment.OnListFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_base, BookSelectionFragment.newInstance())
                    .commit();
        }
    }

    /**
     * The fragment opens or downloads a tapped book itself and never calls this.
     */
    @Override
    public void onListFragmentInteraction(String item) {
    }

    public void openOrders(View view) {
        startActivity(new Intent(this, OrderActivity.class));
    }

    public void openBookSelling(View view) {
        startActivity(new Intent(this, BookSellingDashboardActivity.class));
    }
}
