/*
 * Shows a list of JokesData.Joke in a RecyclerView, with one jokes_list_item row per joke. Each
 * bound row gets the joke text and a background colour picked from seven colour resources by its
 * position. Inflation uses the parent's context. The colour lookups use the context passed to the
 * constructor.
 */
package app.jokes.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.jokes.model.JokesData;

import com.welviria.rasiphalalu.R;

import java.util.List;

public class JokesAdapter extends RecyclerView.Adapter<JokesAdapter.JokeViewHolder> {

    public String TAG = "JokesAdapter";
    public Context context;
    public List<JokesData.Joke> jokes;

    public JokesAdapter(Context context, List<JokesData.Joke> jokes) {
        this.context = context;
        this.jokes = jokes;
    }

    @Override
    public JokeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.jokes_list_item, viewGroup, false);
        JokeViewHolder viewHolder = new JokeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(JokeViewHolder holder, int position) {
        String joke = jokes.get(position).getJoke();
        // position % 7 gives 0 through 6 for any valid position, so colours repeat every seven
        // rows. For example, row 9 gives 9 % 7 = 2 and gets colour_3.
        int i = position % 7;
        if(i == 0) {
            // Every remainder sets a colour, so a recycled holder never keeps the previous row's
            // background.
            holder.background.setBackgroundColor(ContextCompat.getColor(context,R.color.colour_1));
        } else if (i == 1) {
            holder.background.setBackgroundColor(ContextCompat.getColor(context,R.color.colour_2));
        } else if (i == 2) {
            holder.background.setBackgroundColor(ContextCompat.getColor(context,R.color.colour_3));
        } else if (i == 3) {
            holder.background.setBackgroundColor(ContextCompat.getColor(context,R.color.colour_4));
        } else if (i == 4) {
            holder.background.setBackgroundColor(ContextCompat.getColor(context,R.color.colour_5));
        } else if (i == 5) {
            holder.background.setBackgroundColor(ContextCompat.getColor(context,R.color.colour_6));
        } else if (i == 6) {
            holder.background.setBackgroundColor(ContextCompat.getColor(context,R.color.colour_7));
        }
        // The text is set after the colour, for the same joke fetched at the top of the method.
        holder.text.setText(joke);
    }

    @Override
    public int getItemCount() {
        // jokes must be non-null, since its size is read directly.
        return jokes.size();
    }


    /**
     * Caches the background layout and text view of one row, so rebinding needs no further
     * findViewById calls.
     */
    public class JokeViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout background;
        public TextView text;

        public JokeViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.joke_bg);
            text = itemView.findViewById(R.id.joke_tv);
        }
    }
}
