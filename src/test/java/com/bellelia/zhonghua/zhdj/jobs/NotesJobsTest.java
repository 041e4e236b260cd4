package com.bellelia.zhonghua.zhdj.jobs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bellelia.zhonghua.zhdj.AppTestBase;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.main.note.editnote.EditNoteActivity;
import com.bellelia.zhonghua.zhdj.main.note.editnote.EditNoteImageActivity;
import com.bellelia.zhonghua.zhdj.main.note.notedetail.NoteDetailActivity;
import com.bellelia.zhonghua.zhdj.main.note.notepreview.NotePreviewActivity;
import com.bellelia.zhonghua.zhdj.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static com.bellelia.zhonghua.zhdj.jobs.BookingJobsTest.intent;
import static com.bellelia.zhonghua.zhdj.jobs.BookingJobsTest.launch;
import static com.bellelia.zhonghua.zhdj.jobs.BookingJobsTest.next;
import static com.bellelia.zhonghua.zhdj.jobs.BookingJobsTest.ok;
import static com.bellelia.zhonghua.zhdj.jobs.BookingJobsTest.rows;
import static com.bellelia.zhonghua.zhdj.jobs.BookingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy talent notes (J70, J71), reached from the notes tab of the legacy MainActivity. */
public class NotesJobsTest extends AppTestBase {

    static final String NOTE = "{\"noteId\":51,\"talentId\":9,\"talentAlias\":\"旅行家\",\"title\":\"鼓浪屿一日\",\"cityName\":\"厦门\","
            + "\"publishDate\":\"2026-01-02\",\"favorNum\":3,\"readNum\":20,\"mainImg\":\"http://127.0.0.1:18080/img/1.jpg\","
            + "\"contents\":[{\"paragraph\":0,\"content\":\"清晨出发\"},{\"paragraph\":1,\"content\":\"傍晚看海\"}]}";

    @Before
    public void login() {
        BookingJobsTest.legacyLogin("C");
    }

    @Test
    public void j70NotesTabListsNotesAndExpertsAndANoteCanBeUpvoted() throws Exception {
        replies.put("talent/getNotesList", ok("[" + NOTE + ",{\"noteId\":52,\"talentId\":8,\"title\":\"武夷山茶园\",\"favorNum\":1}]"));
        replies.put("talent/getRecommendTalent", ok("[{\"talentId\":9,\"talentAlias\":\"旅行家\"},{\"talentId\":8,\"talentAlias\":\"摄影师\"}]"));
        final MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.ll_main_tab_tatsu).performClick();
        final ListView list = (ListView) main.findViewById(R.id.lv_tatsu_with_header);
        final GridView experts = (GridView) main.findViewById(R.id.gv_tatsu_header);
        idleUntil(() -> rows(list) == 2 && experts.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 0);
        Intent open = next(main);
        assertEquals(NoteDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(51, open.getLongExtra("note_id", 0));

        replies.put("talent/getNoteDetail", ok(NOTE));
        replies.put("personal/giveFavor2Note", ok("{}"));
        final NoteDetailActivity detail = launch(NoteDetailActivity.class, open);
        idleUntil(() -> "鼓浪屿一日".equals(text(detail, R.id.tv_note_detail_header_title)));
        assertEquals("旅行家", text(detail, R.id.tv_note_detail_header_author));
        detail.findViewById(R.id.iv_common_right).performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_window_for_note_detail_upvote).performClick();
        RecordedRequest upvote = takeRequestEnding("personal/giveFavor2Note");
        assertTrue(upvote.getBody().readUtf8().contains("51"));
    }

    @Test
    public void j70ExpertAreaOpensATalentsNotesAndMyNotesListThem() throws Exception {
        replies.put("talent/getExpertTalent", ok("[{\"talentId\":9,\"talentAlias\":\"旅行家\",\"isExpert\":\"1\"},"
                + "{\"talentId\":8,\"talentAlias\":\"摄影师\",\"isExpert\":\"1\"}]"));
        final com.bellelia.zhonghua.zhdj.main.note.expertarea.ExpertAreaActivity area = launch(
                com.bellelia.zhonghua.zhdj.main.note.expertarea.ExpertAreaActivity.class,
                intent(com.bellelia.zhonghua.zhdj.main.note.expertarea.ExpertAreaActivity.class));
        final android.support.v7.widget.RecyclerView experts =
                (android.support.v7.widget.RecyclerView) area.findViewById(R.id.rv_activity_expert_area);
        // the experts are laid out as rows on the screen, not only held by the adapter
        idleUntil(() -> experts.getChildCount() == 2);
        assertEquals("摄影师", ((android.widget.TextView) experts.getChildAt(1).findViewById(R.id.tv_item_expert_area_author)).getText().toString());
        experts.getChildAt(0).performClick();
        Intent talent = next(area);
        assertEquals(9, talent.getLongExtra("expert_id", 0));

        // a talent's notes: header with the talent, then the notes
        replies.put("talent/getInfo", ok("{\"talentId\":9,\"talentAlias\":\"旅行家\",\"isExpert\":\"1\",\"readNum\":20}"));
        replies.put("talent/getNotesList", ok("[" + NOTE + ",{\"noteId\":52,\"talentId\":9,\"title\":\"武夷山茶园\"}]"));
        final com.bellelia.zhonghua.zhdj.main.note.mynotes.MyNotesActivity notes =
                launch(com.bellelia.zhonghua.zhdj.main.note.mynotes.MyNotesActivity.class, talent);
        final ListView list = (ListView) notes.findViewById(R.id.lv_activity_my_notes);
        idleUntil(() -> rows(list) == 2 && "旅行家的简介".equals(text(notes, R.id.tv_my_notes_header_username)));
        assertEquals("老炮儿达人", text(notes, R.id.tv_common_title));
        assertEquals(android.view.View.GONE, notes.findViewById(R.id.ll_my_notes_empty_view_area).getVisibility());

        // my own notes open on the same screen
        final com.bellelia.zhonghua.zhdj.main.note.mynotes.MyNotesActivity mine = launch(
                com.bellelia.zhonghua.zhdj.main.note.mynotes.MyNotesActivity.class,
                intent(com.bellelia.zhonghua.zhdj.main.note.mynotes.MyNotesActivity.class));
        final ListView myList = (ListView) mine.findViewById(R.id.lv_activity_my_notes);
        idleUntil(() -> rows(myList) == 2);
        assertEquals("我的笔记", text(mine, R.id.tv_common_title));
    }

    RecordedRequest takeRequestEnding(String path) throws Exception {
        for (int i = 0; i < 20; i++) {
            RecordedRequest r = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
            if (r == null) break;
            if (r.getPath().split("\\?")[0].endsWith(path)) return r;
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void j71EditNeedsATitleThenPreviewPublishesTheNote() throws Exception {
        replies.put("talent/getNoteDetail", ok(NOTE));
        final EditNoteActivity edit = launch(EditNoteActivity.class, intent(EditNoteActivity.class)
                .putExtra(EditNoteActivity.KEY_ACTIVITY_TYPE, EditNoteActivity.TYPE_EDIT_NOTE)
                .putExtra(EditNoteActivity.KEY_EDIT_NOTE_ID, 51L));
        final EditText title = (EditText) edit.findViewById(R.id.et_activity_edit_note_header_title);
        idleUntil(() -> "鼓浪屿一日".equals(title.getText().toString()));
        title.setText("");
        edit.findViewById(R.id.tv_common_right_text).performClick();
        assertEquals("请填写笔记标题", ShadowToast.getTextOfLatestToast());

        title.setText("鼓浪屿两日");
        edit.findViewById(R.id.tv_common_right_text).performClick();
        idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent preview = next(edit);
        assertEquals(NotePreviewActivity.class.getName(), preview.getComponent().getClassName());

        replies.put("talent/personal/saveNote", ok(NOTE));
        final NotePreviewActivity publish = launch(NotePreviewActivity.class, preview);
        publish.findViewById(R.id.btn_activity_note_preview_publish).performClick();
        idleUntil(publish::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        String body = takeRequestEnding("talent/personal/saveNote").getBody().readUtf8();
        assertTrue(body, body.contains("鼓浪屿两日") && body.contains("傍晚看海"));
    }

    @Test
    public void j71ReplacedParagraphImageIsUploadedBeforePublishing() throws Exception {
        replies.put("talent/getNoteDetail", ok(NOTE.replace("{\"paragraph\":1,\"content\":\"傍晚看海\"}",
                "{\"paragraph\":1,\"imgUrl\":\"http://127.0.0.1:18080/img/2.jpg\"}")));
        final EditNoteActivity edit = launch(EditNoteActivity.class, intent(EditNoteActivity.class)
                .putExtra(EditNoteActivity.KEY_ACTIVITY_TYPE, EditNoteActivity.TYPE_EDIT_NOTE)
                .putExtra(EditNoteActivity.KEY_EDIT_NOTE_ID, 51L));
        final android.support.v7.widget.RecyclerView paragraphs = (android.support.v7.widget.RecyclerView) edit.findViewById(R.id.rv_activity_edit_note);
        idleUntil(() -> paragraphs.getAdapter().getItemCount() >= 2);
        paragraphs.measure(0, 0);
        paragraphs.layout(0, 0, 1000, 3000);
        paragraphs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_list_item_edit_note_image).performClick();
        Intent editImage = next(edit);
        assertEquals("http://127.0.0.1:18080/img/2.jpg", editImage.getStringExtra(EditNoteImageActivity.KEY_IMAGE_URL));

        // the picker stand-in hands back a local photo
        final EditNoteImageActivity imageScreen = launch(EditNoteImageActivity.class, editImage);
        imageScreen.findViewById(R.id.activity_edit_note_image_change_button).performClick();
        Intent pick = next(imageScreen);
        java.io.File photo = new java.io.File(edit.getFilesDir(), "photo.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getPath();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> items = new java.util.ArrayList<>();
        items.add(item);
        shadowOf(imageScreen).receiveResult(pick, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, items));
        assertTrue(imageScreen.isFinishing());
        shadowOf(edit).receiveResult(editImage, android.app.Activity.RESULT_OK, shadowOf(imageScreen).getResultIntent());

        // 完成 uploads the new image, then the preview publishes the uploaded address
        edit.findViewById(R.id.tv_common_right_text).performClick();
        idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals("图片上传全部成功", ShadowToast.getTextOfLatestToast());
        replies.put("talent/personal/saveNote", ok(NOTE));
        final NotePreviewActivity publish = launch(NotePreviewActivity.class, next(edit));
        publish.findViewById(R.id.btn_activity_note_preview_publish).performClick();
        idleUntil(publish::isFinishing);
        String body = takeRequestEnding("talent/personal/saveNote").getBody().readUtf8();
        assertTrue(body, body.contains("upyun") && !body.contains("img/2.jpg"));
    }
}
