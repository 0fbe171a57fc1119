// Stand-in for the audio player SDK's track item (audio.xo.base, not served by any registry):
// one track to play, named by its id, its address and its title.
package audio.xo.base;

public class AudioItem {
    public final String id;
    public final String url;
    public final String name;

    public AudioItem(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }
}
