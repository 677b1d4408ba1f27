/*
 * Gson model in which the JSON jokes array maps to a list of Joke. Each Joke holds the text under
 * the key joke, and the list stays null when the key is missing.
 */
package app.jokes.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JokesData {

    @Expose
    @SerializedName("jokes")
    public List<Joke> jokes = null;

    public List<Joke> getJokes() {
        return jokes;
    }

    public class Joke {

        @Expose
        @SerializedName("joke")
        public String joke;

        public String getJoke() {
            return joke;
        }
    }
}
