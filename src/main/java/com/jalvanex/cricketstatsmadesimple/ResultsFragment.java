/*
 * Shows the scores returned by the database in a RecyclerView and lets the user delete one by
 * swiping it. onCreateView loads the scores into listScores, which the adapter displays; an empty
 * result hides the list instead. A swipe opens a confirmation dialog. YES removes the entry from
 * listScores, refreshes the adapter and deletes the database row, while NO or dismissing the
 * dialog redraws the row in place.
 */
package com.jalvanex.cricketstatsmadesimple;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ResultsFragment extends Fragment implements ScoresAdapter.OnScoreListener {

    private static final String TAG = "ResultsFragment";

    private SqliteDatabase mDatabase;

    private ArrayList<Scores> listScores;

    private ScoresAdapter mScoresAdapter;

    /**
     * Starts with an empty list so listScores is not null before onCreateView replaces it with the
     * database contents.
     */
    public ResultsFragment() {
        // Required empty public constructor
        listScores = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_results, container, false);

        getActivity().setTitle("RESULTS");
        setHasOptionsMenu(true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewScores);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // A new helper is made each time the view is created and kept for the deletes made from
        // the swipe dialog.
        mDatabase = new SqliteDatabase(getContext() );
        listScores = mDatabase.listScores();

        // With no scores no adapter is attached and mScoresAdapter stays null, but the list is
        // hidden, so no row can be swiped.
        if( listScores.size() > 0 ) {
            recyclerView.setVisibility( View.VISIBLE );
            mScoresAdapter = new ScoresAdapter(listScores, this );
            recyclerView.setAdapter(mScoresAdapter);
        } else {
            recyclerView.setVisibility( View.GONE );
            Toast.makeText( getContext(), "There are no scores listed. Start adding now", Toast.LENGTH_LONG ).show();
        }


        // No drag directions and swipes both ways, so rows can be swiped out but not reordered.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                 ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
        }

        // The row has already slid off when this runs; the dialog decides whether it is removed or
        // redrawn.
        @Override
        public void onSwiped(@NonNull final RecyclerView.ViewHolder target, int direction) {

            AlertDialog.Builder b = new AlertDialog.Builder(getContext());
            b.setTitle("DELETE SCORE");
            b.setMessage("ARE YOU SURE?");
            b.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // The position is read when YES is pressed, and that index is taken out of
                    // listScores, the adapter's data; the database row deleted is the one whose id
                    // is the Integer held in the swiped view's tag.
                    int deletedPosition = target.getAdapterPosition();
                    listScores.remove(deletedPosition);
                    mScoresAdapter.notifyDataSetChanged();
                    mDatabase.deleteScores((Integer) target.itemView.getTag());
                }
            });

            // The back button or a tap outside cancels the dialog; notifyItemChanged rebinds the
            // row so it comes back into view.
            b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Back to its original state
                    mScoresAdapter.notifyItemChanged(target.getAdapterPosition());
                }
            });

            b.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The cancel listener puts the row back
                    dialog.cancel();
                }
            }).create().show();


        }
    });
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Shown each time the view is created, even when the list is empty.
        toastMessage("SWIPE LEFT OR RIGHT TO DELETE");

return view;

    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the items MainActivity added, so this screen shows no options menu.
        menu.clear();
    }

    private void toastMessage(String message){
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScoreClick(int position) {

    }
}
