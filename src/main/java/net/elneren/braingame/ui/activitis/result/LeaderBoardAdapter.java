/*
 * Shows up to four rows of a Play Games leaderboard on the result screen. The first rows show
 * loaded entries' avatars, scores and ranks, the row before last shows the local player's avatar
 * from the saved profile with the score just reached, and the last row shows only a dots marker.
 * Tapping any row asks ResultActivity to open the full leaderboard.
 */
package net.elneren.braingame.ui.activitis.result;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import net.elneren.braingame.R;
import net.elneren.braingame.util.SharedPreferencesHelper;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {

    /**
     * Kept as ResultActivity rather than a plain Context so a row click can call showLeaderBoard.
     */
    private ResultActivity context;
    private LeaderboardScoreBuffer leaderboardScore;
    private int userScore;

    public LeaderBoardAdapter(ResultActivity context, LeaderboardScoreBuffer leaderboardScore, int userScore) {
        this.context = context;
        this.leaderboardScore = leaderboardScore;
        this.userScore = userScore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(layoutInflater.inflate(R.layout.leaderboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Branch order matters for short lists: with 4 or more entries, rows 0 and 1 are entries,
        // row 2 is the player and row 3 the dots; with 3 entries, row 1 takes this branch instead
        // of the player branch and row 2 becomes the dots row.
        if (position < 2) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_avatar);
            options.error(R.drawable.ic_avatar);
            // Image errors are caught and printed so the score and rank below are still set.
            try {
                Glide.with(context).setDefaultRequestOptions(options)
                        .load(leaderboardScore.get(position).getScoreHolderIconImageUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Score and rank arrive already formatted by the leaderboard entry.
            holder.score.setText(leaderboardScore.get(position).getDisplayScore());
            holder.rank.setText(leaderboardScore.get(position).getDisplayRank());
        } else if (position == getItemCount() - 2) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_avatar);
            options.error(R.drawable.ic_avatar);
            Glide.with(context).setDefaultRequestOptions(options)
                    .load(SharedPreferencesHelper.getInstance(context).getProfile().getImageURL())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.imageView);
            holder.score.setText(String.valueOf(userScore));
            // The player's rank is not known here, so "?" is shown.
            holder.rank.setText("?");
        } else if (position == getItemCount() - 1) {
            // The dots row hides the item body and shows only the dots view.
            holder.itemHolder.setVisibility(View.GONE);
            holder.dots.setVisibility(View.VISIBLE);

        } else {
            holder.itemHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows; fewer entries give fewer rows, e.g. 2 entries give only the
        // two entry rows.
        return leaderboardScore.getCount() < 4 ? leaderboardScore.getCount() : 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_leaderboard)
        ImageView imageView;
        @BindView(R.id.tv_score)
        TextView score;
        @BindView(R.id.tv_rank)
        TextView rank;
        @BindView(R.id.item_holder)
        RelativeLayout itemHolder;
        @BindView(R.id.tv_dots)
        TextView dots;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the five @BindView fields from the inflated row.
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, and every row opens the same full leaderboard.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            context.showLeaderBoard();
        }
    }
}
