package app.video;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.player.core.util.FormatUtils;

/** The search and folder rules behind the library's tabs. */
public class FilterRulesTest {
    private final List<String> movies = Arrays.asList("/m/Beach.mp4", "/m/cat/dog.mp4", "/m/Bobcat.mkv");

    @Test
    public void titlesMatchTheFileNameIgnoringCaseInOrder() {
        // "cat" in a folder name alone does not match
        assertEquals(Arrays.asList("/m/Bobcat.mkv"), FormatUtils.filterTitles("CAT", movies));
        assertEquals(Arrays.asList("/m/Beach.mp4", "/m/Bobcat.mkv"), FormatUtils.filterTitles("b", movies));
        assertEquals(movies, FormatUtils.filterTitles("", movies));
    }

    @Test
    public void foldersKeepTheirMatchesAndEmptyOnesGoSortedByName() {
        Map<String, List<String>> byFolder = new HashMap<>();
        byFolder.put("/z", Arrays.asList("/z/Sea.mp4", "/z/dog.mp4"));
        byFolder.put("/m", movies);
        byFolder.put("/a", Arrays.asList("/a/seal.mp4"));

        Map<String, List<String>> found = FormatUtils.filterFolders("SEA", byFolder);
        assertEquals(Arrays.asList("/a", "/z"), FormatUtils.folderNames(found));
        assertEquals(Arrays.asList("/z/Sea.mp4"), found.get("/z"));
        assertEquals(Arrays.asList("/a", "/m", "/z"), FormatUtils.folderNames(byFolder));
    }
}
