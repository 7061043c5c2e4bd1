/*
 * Plain data holder for one recognition result, filled by the session listener and passed to its
 * handler.
 */
package speech.asr.model;

import java.util.ArrayList;
import java.util.List;

public class AsrResult {
    public boolean hit;
    public String keyword;
    public List<String> keywords = new ArrayList<>();
    public String text;
    public List<Integer> numbers = new ArrayList<>();
    public String source;
}
