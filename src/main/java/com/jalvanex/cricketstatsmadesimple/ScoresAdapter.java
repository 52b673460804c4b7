/*
 * Shows a list of Scores records as rows in a RecyclerView, one row per list element, each built
 * from the list_items_all layout. onCreateViewHolder inflates a row, and ScoresViewHolder looks up
 * its text views once; onBindViewHolder copies every field of the Scores at that position into
 * those views, shades the row by position parity and attaches a click handler. Tapping a row reads
 * the shown texts back into a Bundle and navigates from the results screen to the scores screen
 * with it. The list passed in is kept by reference, so getItemCount follows its current size.
 */
package com.jalvanex.cricketstatsmadesimple;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.ScoresViewHolder> {
    private Cursor mCursor;
    private SqliteDatabase mDatabase;
    private Context context;

    /**
     * Backing list from the caller; RecyclerView positions index straight into it.
     */
    private ArrayList<Scores> listScores;
    /**
     * Handed to every view holder created in onCreateViewHolder.
     */
    private OnScoreListener mOnScoreListener;

    public ScoresAdapter(ArrayList<Scores> scores, OnScoreListener onScoreListener) {
        this.listScores = scores;
        mOnScoreListener=onScoreListener;
        mDatabase = new SqliteDatabase(context);
    }


    @Override
    public ScoresAdapter.ScoresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row layout's params apply.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_all, parent, false);
        return new ScoresViewHolder(view,mOnScoreListener);
    }


    @Override
    public void onBindViewHolder(final ScoresViewHolder holder, final int position) {

        // position runs from 0 to getItemCount() - 1, so get() stays in range while the list is
        // not changed without notifying the adapter.
        final Scores score = listScores.get(position);
        // Numbers go through String.valueOf because setText(int) would treat an int as a string
        // resource id.
        holder.tx_Id.setText(String.valueOf(score.get_id()));
        holder.tx_Opponent.setText(score.getOpponent());
        holder.tx_Date.setText(score.getDate());
        holder.tx_Year.setText(String.valueOf(score.getYear()));
        holder.tx_Result.setText(score.getResult());
        holder.tx_DidBat.setText(score.getDidbat());
        holder.tx_HowOut.setText(score.getHowout());
        holder.tx_BallsFaced.setText(String.valueOf(score.getBallsfaced()));
        holder.tx_RunsBat.setText(String.valueOf(score.getRunsbat()));
        holder.tx_Overs.setText(String.valueOf(score.getOvers()));
        holder.tx_Balls.setText(String.valueOf(score.getBalls()));
        holder.tx_Maidens.setText(String.valueOf(score.getMaidens()));
        holder.tx_Wickets.setText(String.valueOf(score.getWickets()));
        holder.tx_RunsBall.setText(String.valueOf(score.getRunsball()));
        holder.tx_Catches.setText(String.valueOf(score.getCatches()));
        holder.tx_RunOuts.setText(String.valueOf(score.getRunouts()));
        holder.tx_KeeperCatches.setText(String.valueOf(score.getKcatches()));
        holder.tx_KeeperStumpings.setText(String.valueOf(score.getKstumpings()));
        final int IDofItem = score.get_id();

        // The row view carries the record id as its tag.
        holder.itemView.setTag(IDofItem);
        // Set on every bind, so a recycled row drops the listener of its previous item and always
        // acts on what it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TextView and String to pass data via bundle
                TextView txi = v.findViewById(R.id.tvaId);
                // v is the clicked row itself, so these lookups find the same TextViews the holder
                // filled in onBindViewHolder.
                TextView txo = v.findViewById(R.id.tvaOpponent);
                TextView txd = v.findViewById(R.id.tvaDate);
                TextView txy = v.findViewById(R.id.tvaYear);
                TextView txr = v.findViewById(R.id.tvaResult);
                TextView txbt = v.findViewById(R.id.tvaDidBat);
                TextView txh = v.findViewById(R.id.tvaHowOut);
                TextView txf = v.findViewById(R.id.tvaBallsFaced);
                TextView txb = v.findViewById(R.id.tvaRunsBat);
                TextView txov = v.findViewById(R.id.tvaOvers);
                TextView txba = v.findViewById(R.id.tvaBalls);
                TextView txm = v.findViewById(R.id.tvaMaidens);
                TextView txw = v.findViewById(R.id.tvaWickets);
                TextView txrb = v.findViewById(R.id.tvaRunsBall);
                TextView txc = v.findViewById(R.id.tvaCatches);
                TextView txro = v.findViewById(R.id.tvaRunOuts);
                TextView txkc = v.findViewById(R.id.tvaKeeperCatches);
                TextView txkst = v.findViewById(R.id.tvaKeeperStumpings);

                Bundle bundle = new Bundle();

                // Values are parsed back from the displayed text rather than taken from score;
                // e.g. a year bound as 2 via String.valueOf reads back as "2" and becomes 2 again,
                // but any text parseInt rejects throws NumberFormatException.
                bundle.putInt("_id", Integer.parseInt(txi.getText().toString()));
                bundle.putString("opponent",txo.getText().toString());
                bundle.putString("date", txd.getText().toString());
                bundle.putInt("year", Integer.parseInt(txy.getText().toString()));
                bundle.putString("result", txr.getText().toString());
                bundle.putString("didbat", txbt.getText().toString());
                bundle.putString("howout", txh.getText().toString());
                bundle.putInt("ballsfaced", Integer.parseInt(txf.getText().toString()));
                bundle.putInt("runsbat", Integer.parseInt(txb.getText().toString()));
                bundle.putInt("overs", Integer.parseInt(txov.getText().toString()));
                bundle.putInt("balls", Integer.parseInt(txba.getText().toString()));
                bundle.putInt("maidens", Integer.parseInt(txm.getText().toString()));
                bundle.putInt("wickets", Integer.parseInt(txw.getText().toString()));
                bundle.putInt("runsball", Integer.parseInt(txrb.getText().toString()));
                bundle.putInt("catches", Integer.parseInt(txc.getText().toString()));
                bundle.putInt("runouts", Integer.parseInt(txro.getText().toString()));
                bundle.putInt("kcatches", Integer.parseInt(txkc.getText().toString()));
                bundle.putInt("stumpings", Integer.parseInt(txkst.getText().toString()));


                // Needs the row to sit inside a view tree hosted by a NavController, otherwise
                // findNavController throws IllegalStateException.
                Navigation.findNavController(holder.itemView).navigate(R.id.action_resultsFragment_to_scoresFragment, bundle);
            }
        });


        // Positions 0, 2, 4 take the second colour and 1, 3, 5 the first, giving striped rows.
        if (position % 2 == 1) {
            // Set a background color for regular row/item
            holder.itemView.setBackgroundColor(Color.parseColor("#FF366B95"));
        } else {
            // Set the background color for alternate row/item
            holder.itemView.setBackgroundColor(Color.parseColor("#FF4A6B85"));
        }

    }

    @Override
    public int getItemCount() {
        return listScores.size();
    }

    /**
     * Caches the 18 TextViews of one inflated row so that binding does not repeat findViewById
     * each time the row is recycled.
     */
    public class ScoresViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView tx_Id;
        private TextView tx_Opponent;
        private TextView tx_Date;
        private TextView tx_Year;
        private TextView tx_Result;
        private TextView tx_DidBat;
        private TextView tx_HowOut;
        private TextView tx_BallsFaced;
        private TextView tx_RunsBat;
        private TextView tx_Overs;
        private TextView tx_Balls;
        private TextView tx_Maidens;
        private TextView tx_Wickets;
        private TextView tx_RunsBall;
        private TextView tx_Catches;
        private TextView tx_RunOuts;
        private TextView tx_KeeperCatches;
        private TextView tx_KeeperStumpings;
        /**
         * Listener passed in from the adapter, used by onClick to report the row's position.
         */
        OnScoreListener onScoreListener;

        public ScoresViewHolder(View itemView, OnScoreListener onScoreListener){
            super(itemView);
            tx_Id = itemView.findViewById(R.id.tvaId);
            tx_Opponent = itemView.findViewById(R.id.tvaOpponent);
            tx_Date = itemView.findViewById(R.id.tvaDate);
            tx_Year = itemView.findViewById(R.id.tvaYear);
            tx_Result = itemView.findViewById(R.id.tvaResult);
            tx_DidBat = itemView.findViewById(R.id.tvaDidBat);
            tx_HowOut = itemView.findViewById(R.id.tvaHowOut);
            tx_BallsFaced = itemView.findViewById(R.id.tvaBallsFaced);
            tx_RunsBat = itemView.findViewById(R.id.tvaRunsBat);
            tx_Overs= itemView.findViewById(R.id.tvaOvers);
            tx_Balls = itemView.findViewById(R.id.tvaBalls);
            tx_Maidens= itemView.findViewById(R.id.tvaMaidens);
            tx_Wickets= itemView.findViewById(R.id.tvaWickets);
            tx_RunsBall= itemView.findViewById(R.id.tvaRunsBall);
            tx_Catches= itemView.findViewById(R.id.tvaCatches);
            tx_RunOuts= itemView.findViewById(R.id.tvaRunOuts);
            tx_KeeperCatches= itemView.findViewById(R.id.tvaKeeperCatches);
            tx_KeeperStumpings = itemView.findViewById(R.id.tvaKeeperStumpings);

            this.onScoreListener = onScoreListener;
        }

        @Override
         public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is being
            // removed or the adapter is being updated, so the receiver may get -1.
            onScoreListener.onScoreClick(getAdapterPosition());
        }
    }



    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnScoreListener {
        void onScoreClick(int position);
    }
}
