/*
 * Wraps the note and talent endpoints as RxJava Observables. Each public static method gets a
 * token and a timestamp from APIUtils and computes a sign over the time, the token and the exact
 * request body. It then passes all three as query parameters, with the body, to the matching
 * Retrofit method on the shared service proxy. The returned Observable makes the HTTP call on the
 * IO scheduler, unwraps the Body envelope with APIUtils.FlatBody on the computation scheduler, and
 * emits on the Android main thread; nothing is sent until a caller subscribes.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.bellelia.zhonghua.zhdj.model.Expert;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.NoteListFilter;
import com.bellelia.zhonghua.zhdj.model.TalentInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("JavaDoc")
public class NoteAPI {

    /**
     * A single Retrofit proxy, created once when the class loads and shared by every method below;
     * it is public and not final, so reassigning it redirects every call made here.
     */
    public static NoteAPIService service = APIUtils.request(NoteAPIService.class);

    /**
     * Every endpoint takes time, token and sign as query parameters plus a JSON body, and answers
     * with a Body envelope that the wrappers unwrap. All paths start with a slash, so Retrofit
     * resolves them from the host root rather than beneath the base URL's path.
     */
    private interface NoteAPIService {
        /**
         * 获取话题列表
         */
        @POST("/app/service/talent/getNotesList")
        Observable<Body<List<Note>>> getTatsuNoteList(@Query(value = "time") String time,
                                                      @Query(value = "token") String token,
                                                      @Query(value = "sign") String sign,
                                                      @retrofit2.http.Body NoteListFilter listFilter);

        @POST("/app/service/talent/getRecommendTalent")
        Observable<Body<List<Expert>>> getRecommendTalent(@Query(value = "time") String time,
                                                          @Query(value = "token") String token,
                                                          @Query(value = "sign") String sign,
                                                          @retrofit2.http.Body HashMap map);

        @POST("/app/service/talent/personal/saveNote")
        Observable<Body<Note>> saveTatsuNote(@Query(value = "time") String time,
                                             @Query(value = "token") String token,
                                             @Query(value = "sign") String sign,
                                             @retrofit2.http.Body Note trimmedNote);

        @POST("/app/service/talent/personal/deleteNote")
        Observable<Body<Object>> deleteTatsuNote(@Query(value = "time") String time,
                                                 @Query(value = "token") String token,
                                                 @Query(value = "sign") String sign,
                                                 @retrofit2.http.Body Note note);

        @POST("/app/service/talent/getInfo")
        Observable<Body<TalentInfo>> getTatsuUserInfo(@Query(value = "time") String time,
                                                      @Query(value = "token") String token,
                                                      @Query(value = "sign") String sign,
                                                      @retrofit2.http.Body HashMap map);

        @POST("/app/service/talent/getNoteDetail")
        Observable<Body<Note>> getTatsuNoteDetail(@Query(value = "time") String time,
                                                  @Query(value = "token") String token,
                                                  @Query(value = "sign") String sign,
                                                  @retrofit2.http.Body HashMap map);

        @POST("/app/service/talent/personal/giveFavor2Note")
        Observable<Body<Object>> upvoteTatsuNote(@Query(value = "time") String time,
                                                 @Query(value = "token") String token,
                                                 @Query(value = "sign") String sign,
                                                 @retrofit2.http.Body HashMap map);

        @POST("/app/service/talent/getExpertTalent")
        Observable<Body<List<Expert>>> getExpertTalentList(@Query(value = "time") String time,
                                                           @Query(value = "token") String token,
                                                           @Query(value = "sign") String sign,
                                                           @retrofit2.http.Body Expert.ExpertFilter filter);
    }

    /**
     * 获取话题列表
     *
     * @param filter 发送的参数
     * @return 返回的列表
     */
    public static Observable<List<Note>> getTatsuNoteList(NoteListFilter filter) {

        // Token, time and sign are computed when this method is called, not when the Observable is
        // subscribed, so a delayed subscription still sends the values from the moment the
        // Observable was built.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // The sign is computed from this filter instance, and the same instance is serialized as
        // the body at subscription, so a change to the filter in between would make the sign and
        // the body describe different data.
        String sign = APIUtils.getSign(time, token, filter);

        // subscribeOn(io) runs the network call on the IO pool, the first observeOn moves
        // FlatBody's unwrapping to the computation pool, and the last observeOn delivers the
        // result or any error on the main thread; every wrapper in this class repeats this chain.
        return service.getTatsuNoteList(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Note>>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取推荐用户
     */
    public static Observable<List<Expert>> getRecommendTalent() {
        // No entries are added: the empty map is still signed and sent, so the sign and the body
        // come from the same object.
        HashMap map = new HashMap();
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, map);

        return service.getRecommendTalent(time, token, sign, map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Expert>>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 保存话题
     *
     * @param note 保存的话题
     */
    public static Observable<Note> saveTatsuNote(Note note) {
        // Signing and sending both use the note returned by Note.getTrimmedNoteForSaving, not the
        // caller's argument.
        Note trimmedNote = Note.getTrimmedNoteForSaving(note);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, trimmedNote);
        return service.saveTatsuNote(time, token, sign, trimmedNote)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Note>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除话题
     */
    public static Observable<Object> deleteTatsuNote(Note note) {
        // As with saving, deletion signs and sends the note returned by getTrimmedNoteForDeleting
        // rather than the argument itself.
        Note trimmedNote = Note.getTrimmedNoteForDeleting(note);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, trimmedNote);
        return service.deleteTatsuNote(time, token, sign, trimmedNote)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取专家详情
     */
    public static Observable<TalentInfo> getTatsuUserInfo(long talentId) {
        // The long is boxed into the map under "talentId" before getSign runs, so the sign covers
        // that entry.
        HashMap map = new HashMap();
        map.put("talentId", talentId);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, map);
        return service.getTatsuUserInfo(time, token, sign, map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<TalentInfo>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取话题详情
     */
    public static Observable<Note> getTatsuNoteDetail(long noteId) {
        // The same pattern, with "noteId" as the only key.
        HashMap map = new HashMap();
        map.put("noteId", noteId);
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, map);
        return service.getTatsuNoteDetail(time, token, sign, map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Note>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点赞
     */
    public static Observable<Object> upvoteTatsuNote(long userId, long noteId) {
        // Both ids go into one map before signing; for example, userId 7 and noteId 42 give a body
        // with two entries, both covered by the sign.
        HashMap map = new HashMap();
        map.put("userId", userId);
        map.put("noteId", noteId);
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, map);
        return service.upvoteTatsuNote(time, token, sign, map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取专家人才列表
     */
    public static Observable<List<Expert>> getExpertTalentList(Expert.ExpertFilter expertFilter) {
        // The expert filter is signed and sent as given, with no trimming step, unlike the note
        // methods.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, expertFilter);
        return service.getExpertTalentList(time, token, sign, expertFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Expert>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
