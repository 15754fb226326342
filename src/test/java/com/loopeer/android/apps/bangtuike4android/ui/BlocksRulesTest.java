/*
 * Checks rules of shared building blocks through real screens: comment paging with its empty and
 * error views, the country picker's grouping and side index, and the length limits of edit fields.
 * Rows are added straight into the test server's tables before a screen opens. The list helpers
 * lay out the window and scroll, so the list reaches its end as a user's scrolling would.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.AppTest;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LocationActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TextInputActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.LocationAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.LocationSectionIndexer;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static com.loopeer.android.apps.bangtuike4android.ui.AccountJobsTest.str;
import static org.junit.Assert.*;

/** Issue 4: the rules of the building blocks that jobs rest on (paging, the country index, input limits). */
public class BlocksRulesTest extends AppTest {

    /** Gives a task more comments than the seed has. */
    static void addComments(String taskId, int from, int to) {
        // Comment i gets id 1000+i and a time one minute earlier per step from 23:59, so i=1 gives
        // 23:58:00 and i=60 gives 22:59:00; higher i is older.
        for (int i = from; i <= to; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(1000 + i));
            c.addProperty("task_id", taskId);
            c.addProperty("user_id", "2");
            c.addProperty("content", "评论" + i);
            c.addProperty("created_at", String.format("2020-01-01 %02d:%02d:00", 23 - i / 60, 59 - i % 60));
            table("comments").add(c);
        }
    }

    /**
     * Opens the comment screen for one task, passing its id as EXTRA_ID.
     */
    static CommentActivity openComments(String taskId) {
        return start(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra(Navigator.EXTRA_ID, taskId));
    }

    /**
     * 0 before an adapter is set, else the adapter's item count.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its last row as a user's fling does. */
    static void scrollToEnd(CommentActivity screen, RecyclerView list) {
        // Laying out before and after the jump gives the list real sizes; the final 1-pixel
        // scrollBy then makes a scroll event at the end, as a fling would.
        layout(screen.getWindow().getDecorView());
        list.scrollToPosition(rows(list) - 1);
        layout(screen.getWindow().getDecorView());
        list.scrollBy(0, 1);
        settle();
    }

    /** The list's error view's reload button, when shown. */
    static View reload(View root) {
        // Searches the view tree for a Button with the reload text; null when the error view is
        // not shown.
        return find(root, v -> v instanceof Button && "重新加载".equals(((Button) v).getText().toString()));
    }

    @SuppressWarnings("unchecked")
    @Test public void commentsPageByTwentyToTheTotalThenEmptyAndErrorViews() throws Exception {
        // 39 extra comments for task 5; with 20 a page the first page is full.
        addComments("5", 1, 39);
        CommentActivity screen = openComments("5");
        RecyclerView list = screen.getRecyclerView();
        waitFor(() -> rows(list) == 20);
        layout(screen.getWindow().getDecorView());
        settle();
        assertEquals("the first page only, until the end is reached", 20, rows(list));

        // Two full pages make the total; rows the server gains later lie beyond it: no third page is asked for.
        scrollToEnd(screen, list);
        // The second page completes the total the first response reported.
        waitFor(() -> rows(list) == 40);
        // Five rows added after both pages loaded; the next scroll must not ask for a third page.
        addComments("5", 40, 44);
        scrollToEnd(screen, list);
        assertEquals(40, rows(list));
        Set<String> ids = new HashSet<>();
        // Forty distinct ids in a set mean no row repeats across the page boundary.
        for (int i = 0; i < 40; i++) ids.add(((RecyclerViewAdapter<Comment>) list.getAdapter()).getItem(i).id);
        assertEquals("no row twice", 40, ids.size());

        CommentActivity empty = openComments("2");
        View emptyView = empty.findViewById(android.R.id.empty);
        waitFor(emptyView::isShown);
        assertEquals(str(R.string.no_comment), ((TextView) emptyView).getText().toString());

        // A one-slot array lets the lambda assign the screen, since it can only capture
        // effectively final locals.
        CommentActivity[] failed = new CommentActivity[1];
        offline(() -> {
            failed[0] = openComments("5");
            waitFor(() -> reload(root(failed[0])) != null);
            // When loading fails, the error view with its reload button shows, not the empty view.
            assertFalse(failed[0].findViewById(android.R.id.empty).isShown());
        });
        View root = root(failed[0]);
        tap(reload(root));
        RecyclerView again = failed[0].getRecyclerView();
        // The server kept the comments added above: the first page of them.
        waitFor(() -> rows(again) == 20);
        // After a successful reload the error view and its button are gone.
        assertNull(reload(root));
    }

    /** The label row above each country is its first spell; the sections of the indexer are those labels. */
    static void assertGroupedBySpell(LocationAdapter adapter, int countries) {
        // Walks every row once: a label starts a new section at its own position, and every row,
        // label or not, maps back to the newest label's section.
        LocationSectionIndexer indexer = adapter.getIndexer();
        List<String> labels = new ArrayList<>();
        String label = null;
        int seen = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CustomLocation row = adapter.getItem(i);
            if (row.isLabel) {
                label = row.displayName;
                labels.add(label);
                assertEquals(i, indexer.getPositionForSection(labels.size() - 1));
            } else {
                seen++;
                // Rows under the first, hot label are not checked against a spell; from the second
                // label on each country's firstSpell must equal its label.
                if (labels.size() > 1) assertEquals(row.displayName, label, row.firstSpell);
            }
            assertEquals(labels.size() - 1, indexer.getSectionForPosition(i));
        }
        assertEquals(countries, seen);
        assertEquals("热门国家", labels.get(0));
        List<String> letters = new ArrayList<>(labels.subList(1, labels.size()));
        // Only single capital letters must be in order; other labels such as "#" are dropped
        // before comparing.
        letters.removeIf(l -> !l.matches("[A-Z]"));
        List<String> sorted = new ArrayList<>(letters);
        Collections.sort(sorted);
        assertEquals(sorted, letters);
        // A label shown twice would make the set smaller than the list.
        assertEquals(new HashSet<>(labels).size(), labels.size());
        assertArrayEquals(labels.toArray(), indexer.getSections());
    }

    @Test public void countryPickerRowsSortedByFirstSpellUnderTheirSections() {
        LocationActivity location = start(LocationActivity.class);
        RecyclerView list = location.findViewById(R.id.recycler_location);
        LocationAdapter adapter = (LocationAdapter) list.getAdapter();
        // Row 0 is the hot label, so row 1 is the first hot country.
        assertEquals("美国", adapter.getItem(1).displayName);
        // The count passed is the number of non-label rows, the hot rows included.
        assertGroupedBySpell(adapter, 48 + 3);

        // The side index: one letter per section after the hot block; a tap brings that label to the top.
        ViewGroup index = location.findViewById(R.id.layout_location_index);
        // The side index has one letter per section except the hot one, hence length minus one.
        assertEquals(adapter.getIndexer().getSections().length - 1, index.getChildCount());
        TextView d = null;
        for (int i = 0; i < index.getChildCount(); i++) {
            if ("D".equals(((TextView) index.getChildAt(i)).getText().toString())) d = (TextView) index.getChildAt(i);
        }
        layout(location.getWindow().getDecorView());
        d.performClick();
        layout(location.getWindow().getDecorView());
        RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(
                ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // After the tap the first visible row is the D label itself, with D as its only text.
        assertEquals(Collections.singletonList("D"), texts(top.itemView));

        // Unordered rows, one without a Latin first spell ("#"), land in their groups too.
        ArrayList<CustomLocation> shuffled = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Positions up to 3 are left out, so the first rows after the hot label do not appear
            // twice in the new data.
            if (!adapter.getItem(i).isLabel && i > 3) shuffled.add(adapter.getItem(i));
        }
        CustomLocation other = new CustomLocation("某地", "999", false);
        other.firstSpell = "#";
        shuffled.add(other);
        // A fixed seed gives the same shuffle on every run.
        Collections.shuffle(shuffled, new Random(4));
        adapter.updateData(shuffled);
        // One more country than before: the row whose first spell is "#".
        assertGroupedBySpell(adapter, 48 + 1 + 3);
    }

    @Test public void editItemsCutTypedTextAtTheirLimits() {
        MainActivity main = mineTab("13800000001", "123456", "小明");
        tap(main.findViewById(R.id.img_avatar));
        PersonInfoEditActivity edit = follow(PersonInfoEditActivity.class);
        click(edit, R.id.item_edit_nickname);
        TextInputActivity input = follow(TextInputActivity.class);
        EditText nickname = input.findViewById(R.id.edit_text_input);
        nickname.setText("");
        // append goes through the field's input filter: thirty characters are cut to twenty-four,
        // and the counter reads 24/24.
        nickname.append("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四", nickname.getText().toString());
        assertEquals("24/24", text(input, R.id.text_input_count));

        PublishTaskActivity publish = PublishJobsTest.openPublish();
        EditText note = ((SeparateListItemEdit) publish.findViewById(R.id.list_leave_msg)).getText2();
        StringBuilder longer = new StringBuilder();
        // 300 characters cycling a to z.
        for (int i = 0; i < 300; i++) longer.append((char) ('a' + i % 26));
        note.setText(longer);
        // setText is cut at 280 as well.
        assertEquals(longer.substring(0, 280), note.getText().toString());
        note.append("z");
        // Another key at the limit is dropped, so the length stays 280.
        assertEquals(280, note.length());
    }
}
