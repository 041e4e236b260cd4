/*
 * Static wrappers around a Retrofit service that post key/value request bodies to the app's
 * backend and hand back RxJava 1 Observables. Most public methods build a HashMap from their
 * arguments, usually adding the logged-in user's id and access token read from PreferManager, then
 * call the matching PageService method. Each result stream is subscribed on the IO scheduler and
 * flatMapped from the server's Body<T> envelope to T by an APIUtils flattener. A few responses are
 * not wrapped in Body and use a different flattener instead. The stream is then observed on the
 * Android main thread. The one piece of shared state is the static service proxy, and the request
 * map is built when a method runs, while the HTTP call waits for a subscriber.
 */
package com.bellelia.zhonghua.zhdj.zh_view.api;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.model.DoPromptMsgCountBody;
import com.bellelia.zhonghua.zhdj.zh.bean.AskAndAnswerWaitDoModel;
import com.bellelia.zhonghua.zhdj.zh.bean.AskAnswerCommentBody;
import com.bellelia.zhonghua.zhdj.zh.bean.CityBean;
import com.bellelia.zhonghua.zhdj.zh.bean.CommentsBody;
import com.bellelia.zhonghua.zhdj.zh.bean.ExamDetailBody;
import com.bellelia.zhonghua.zhdj.zh.bean.ExamListItem;
import com.bellelia.zhonghua.zhdj.zh.bean.ExamPostBody;
import com.bellelia.zhonghua.zhdj.zh.bean.HotLineBody;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkBody;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkListBody;
import com.bellelia.zhonghua.zhdj.zh.bean.MyApproval;
import com.bellelia.zhonghua.zhdj.zh.bean.MyReport;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfoDetail;
import com.bellelia.zhonghua.zhdj.zh.bean.ShareBody;
import com.bellelia.zhonghua.zhdj.zh.bean.ShujiBody;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteAndTest;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteAndTestListItem;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteBody;
import com.bellelia.zhonghua.zhdj.zh.bean.WaitDoBody;
import com.bellelia.zhonghua.zhdj.zh.bean.ZHScoreBean;
import com.bellelia.zhonghua.zhdj.zh.bean.ZH_Data;
import com.bellelia.zhonghua.zhdj.zh.bean.ZH_OrgBody;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.CourseWareNewsBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.ActivityDetail;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.CourseBaseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.DangResoureBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.LiveBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.MailListBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.NewsBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.PostMailBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SearchResultBody;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.SortCourseBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.StudyRecordBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TaskBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TestAnwserPostBody;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TestListItem;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TestQuestionItem;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_ActivityList;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_MailOutData;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_NewsOutData;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_VideoOutBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Used only through its static methods. Most paged methods take size before page number, but
 * importantList, importantInfoList, newsInfoList, newsInfoListShuji, orgInfoList and reportSonList
 * take page number before size. With these, a call such as newsInfoList(type, 10, 1) asks for page
 * 10 with one row, not page 1 with ten rows.
 */
public class WASU_PageApi {
    /**
     * Created once, when the class is first initialised, from the PageService interface by
     * APIUtils.request. Every public method shares this proxy. Because it is a static initialiser,
     * an exception thrown while building it surfaces as ExceptionInInitializerError on first use
     * of the class.
     */
    private static PageService service = APIUtils.request(PageService.class);

    /**
     * Sends the item id with the current user's id and token to askAnswerController/approval.
     * Emits the decoded AskAndAnswerWaitDoModel on the main thread once a subscriber attaches.
     */
    public static Observable<AskAndAnswerWaitDoModel> waitDoAskApproval(String mId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        // The user bean is read here, while the method runs, not at subscription. If the stored
        // user changes between building and subscribing, the old id and token still go out.
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());

        // subscribeOn puts the Retrofit call on the IO scheduler. FlatBody then turns each
        // Body<AskAndAnswerWaitDoModel> into a stream of the bare model. observeOn comes last so
        // that the subscriber's callbacks, including errors, run on the main thread where views
        // may be touched.
        return service.waitDoAskApproval(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<AskAndAnswerWaitDoModel>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same request body as waitDoAskApproval, but posted to askAnswerController/refuse; only the
     * endpoint differs between the two.
     */
    public static Observable<AskAndAnswerWaitDoModel> waitDoAskRefuse(String mId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());

        return service.waitDoAskRefuse(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<AskAndAnswerWaitDoModel>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one question-and-answer item by id from askAnswerController/appAskAnswer, with the
     * same id, userId and accessToken body as the approve and refuse calls.
     */
    public static Observable<AskAndAnswerWaitDoModel> waitDoAskDetail(String mId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());

        return service.waitDoAskDetail(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<AskAndAnswerWaitDoModel>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<DoPromptMsgCountBody> selectCountAll() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.selectCountAll(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<DoPromptMsgCountBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged list sent to newsInfo/listStaffscore. For example, listStaffscore(20, 1) puts
     * pageNumber 1 and pageSize 20 in the body. Only the token identifies the caller; no user id
     * is added.
     */
    public static Observable<WASU_Data<ZHScoreBean>> listStaffscore(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listStaffscore(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ZHScoreBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds exactly the body of listStaffscore but posts it to newsInfo/listCompanyscore, so the
     * two methods can share paging logic in callers.
     */
    public static Observable<WASU_Data<ZHScoreBean>> listCompanyscore(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listCompanyscore(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ZHScoreBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts to user/findTelsByDepartmentnumber, the same endpoint as orgUser. It filters with the
     * key name instead of departmentnumber, so a caller switching between the two only changes
     * which key is present.
     */
    public static Observable<WASU_Data<UserBody>> findUserByName(int size, int currePage, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("name", name);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.findTelsByDepartmentnumber(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The orgNumber argument is sent as departmentnumber to user/findTelsByDepartmentnumber. The
     * result is a WASU_Data page of UserBody, as in findUserByName.
     */
    public static Observable<WASU_Data<UserBody>> orgUser(int size, int currePage, String orgNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("departmentnumber", orgNumber);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.findTelsByDepartmentnumber(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<WaitDoBody>> listTodos(int size, int currePage, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        // The caller's type argument goes out under the key title. The sibling methods
        // listTodosAll, listTodosAllEnd and listNotifysAll send it under type.
        map.put("title", type);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listTodos(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<WaitDoBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts a reply for an ask item to askAnswerController/editHf. createTime is passed through as
     * the caller's string, not generated here.
     */
    public static Observable<Object> editHf(String askId, String hf, String createTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("createTime", createTime);
        map.put("askId", askId);
        map.put("hfContent", hf);
        // The creator id comes from getUserInfo().getId(), not from getUserId() as in most other
        // methods, so the two ids on the user bean are not interchangeable here.
        map.put("createId", PreferManager.getInstance().getUserBean().getUserInfo().getId());
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.editHf(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The newsId argument fills the {askId} path segment of askAnswerController/showHf1. The body
     * carries only the access token.
     */
    public static Observable<WASU_Data<AskAnswerCommentBody>> showHf1(String newsId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.showHf1(newsId, map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<AskAnswerCommentBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Renames the arguments to the server's keys: publishTime goes out as pudTime, typeSj as flag
     * and sqrId as approve. It then posts to askAnswerController/AddSave.
     */
    public static Observable<Object> addSave(String title, String content, String publishTime, int typeSj, String type, String sqrId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pudTime", publishTime);
        map.put("title", title);
        map.put("flag", typeSj);
        map.put("content", content);
        map.put("approve", sqrId);
        // isApprove is a fixed constant, not taken from any argument.
        map.put("isApprove", 61);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.addSave(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged list from askAnswerController/listDate. The type and back fields in the body are fixed
     * constants set here.
     */
    public static Observable<WASU_Data<NewsInfo>> askAnswer(int size, int currePage, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", currePage);
        map.put("back", "Y");
        map.put("type", 9);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.askAnswer(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsInfo>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Plain paged request with only paging and token, posted to newsCategory/listCategory.
     */
    public static Observable<WASU_Data<ShujiBody>> listCategory(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listCategory(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ShujiBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The tel argument is sent under the key departmentnumber to hotline/setDefaultHotline. The
     * response is unwrapped to a WASU_Data page of HotLineBody.
     */
    public static Observable<WASU_Data<HotLineBody>> hotLine(String tel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("departmentnumber", tel);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.hotLine(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<HotLineBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged request keyed by the current user's id and token, posted to user/findTelsByUserId,
     * yielding CityBean rows.
     */
    public static Observable<WASU_Data<CityBean>> findTelsByUserId(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.findTelsByUserId(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CityBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id travels twice: once as the {id} path segment of report/forward and once as id in the
     * body.
     */
    public static Observable<ShareBody> reportShareUrl(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.reportshareUrl(id, map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<ShareBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as reportShareUrl but aimed at newsInfo/forward/{id}; both return a ShareBody.
     */
    public static Observable<ShareBody> shareUrl(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.shareUrl(id, map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<ShareBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The question list is put into the map as the List object itself. Its form on the wire is
     * whatever the configured converter produces for List<VoteBody.VoteQuestion>. voteType goes
     * out as title, next to the vote id and user id.
     */
    public static Observable<Object> submitVote(String voteId, String voteType, List<VoteBody.VoteQuestion> querys) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("id", voteId);
        map.put("title", voteType);
        map.put("voteQuestion", querys);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.submitVote(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads one vote by id for the current user from vote/getApp, emitting the unwrapped VoteBody.
     */
    public static Observable<VoteBody> getApp(String voteId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("id", voteId);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.getApp(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<VoteBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Argument names differ from keys: code is sent as sign and voteId as status. The body is
     * paged and posted to paper/appPaper.
     */
    public static Observable<WASU_Data<VoteAndTestListItem>> appPaper(int size, int currePage, String code, String voteId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("status", voteId);
        map.put("sign", code);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.appPaper(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<VoteAndTestListItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the same body as appPaper, including the sign and status renaming, but posts to
     * vote/listApp.
     */
    public static Observable<WASU_Data<VoteAndTestListItem>> listApp(int size, int currePage, String code, String voteId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("status", voteId);
        map.put("sign", code);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listApp(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<VoteAndTestListItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged vote and questionnaire list from vote/list. Only the type and token are sent, without
     * the user id.
     */
    public static Observable<WASU_Data<VoteAndTestListItem>> listVoteAndAsk(int size, int currePage, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("type", type);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listVoteAndAsk(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<VoteAndTestListItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<VoteAndTest> votePaper(String code, String voteId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("status", voteId);
        map.put("sign", code);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.votePaper(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<VoteAndTest>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<WaitDoBody>> listTodosAllEnd(int size, int currePage, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("type", type);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listTodosAllEnd(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<WaitDoBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<WaitDoBody>> listNotifysAll(int size, int currePage, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("type", type);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listNoticesAll(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<WaitDoBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged to-do list for the current user; type is sent under the key type, unlike listTodos.
     */
    public static Observable<WASU_Data<WaitDoBody>> listTodosAll(int size, int currePage, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("type", type);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.listTodosAll(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<WaitDoBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the nine answer, correct-answer and mark fields of the ExamPostBody into the map,
     * together with the paper, sub and pass values. The user's display name is read from
     * getUserInfo().getCn(). The call is posted to paper/submitExam.
     */
    public static Observable<ExamDetailBody> submitExam(ExamPostBody examPostBody, String paperId, String subId, String full, String passrate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("userName", PreferManager.getInstance().getUserBean().getUserInfo().getCn());
        map.put("judgeAns", examPostBody.getJudgeAns());
        map.put("judgeCor", examPostBody.getJudgeCor());
        map.put("judgeMark", examPostBody.getJudgeMark());
        map.put("clickAns", examPostBody.getClickAns());
        map.put("clickCor", examPostBody.getClickCor());
        map.put("clickMark", examPostBody.getClickMark());
        map.put("multipleAns", examPostBody.getMultipleAns());
        map.put("multipleCor", examPostBody.getMultipleCor());
        map.put("muMark", examPostBody.getMuMark());
        map.put("examId", paperId);
        map.put("subId", subId);
        map.put("full", full);
        map.put("passrate", passrate);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.submitExam(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<ExamDetailBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged exam list from paper/listPaper, sending only paging and token.
     */
    public static Observable<WASU_Data<ExamListItem>> testList(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.testList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ExamListItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This endpoint's response is declared as a bare ExamDetailBody, not Body<ExamDetailBody>. For
     * that reason FlatOnlyBody is used here instead of FlatBody. paperId is sent both in the path
     * and as id in the body.
     */
    public static Observable<ExamDetailBody> selectPaper2(String paperId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", paperId);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.selectPaper2(paperId, map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatOnlyBody<ExamDetailBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as selectPaper2 but against paper/selectPaper/{id}, also without the Body envelope.
     */
    public static Observable<ExamDetailBody> selectPaper(String paperId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", paperId);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.selectPaper(paperId, map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatOnlyBody<ExamDetailBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user id is sent under both id and userId. The result is a ZH_Data page rather than the
     * WASU_Data used by most lists here.
     */
    public static Observable<ZH_Data<NewsInfo>> selectCollect(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", PreferManager.getInstance().getUserBean().getUserId());
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.selectCollect(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<ZH_Data<NewsInfo>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * newsId and the current user id fill the {id} and {uid} path segments of
     * collect/insertCollect. Both are repeated in the body as id and uid.
     */
    public static Observable<Object> insertCollect(String newsId, String typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", newsId);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        return service.insertCollect(newsId, PreferManager.getInstance().getUserBean().getUserId(), map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends newsId with the user id under both uid and userId to collect/updateCollect.
     */
    public static Observable<Object> updateCollect(String newsId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.updateCollect(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user id is sent twice, as uid and comUser, alongside the comment text under comContent.
     */
    public static Observable<Object> commentAdd(String newsId, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("comUser", PreferManager.getInstance().getUserBean().getUserId());
        map.put("comContent", content);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.commentAdd(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged comments for one news item. The argument order is newsId, then size, then page.
     */
    public static Observable<WASU_Data<CommentsBody>> commentListDate(String newsId, int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.commentListDate(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CommentsBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Approves a news item through newsInfo/approval with its id, the user id as uid, and the
     * token.
     */
    public static Observable<Object> newsInfoAppTrue(String mId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.newsInfoAppTrue(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rejects a news item through newsInfo/refuse. It sends the caller's content with the same id,
     * uid and token as newsInfoAppTrue.
     */
    public static Observable<Object> newsInfoAppFalse(String mId, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("content", content);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.newsInfoAppFalse(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged history from report/ownerApprovalHistory. The user id goes out as both userId and uid.
     */
    public static Observable<WASU_Data<MyApproval>> ownerApprovalHistory(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.ownerApprovalHistory(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MyApproval>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests one page only, page 1 with size 100, so callers get no more organisations than that
     * single page returns.
     */
    public static Observable<WASU_Data<ZH_OrgBody>> orgList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", 1);
        map.put("pageSize", 100);
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.orgList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ZH_OrgBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No user id or token is added. Note the argument order: type, page number, then size.
     */
    public static Observable<WASU_Data<NewsInfo>> importantList(String type, int currePage, int size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        return service.importantList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsInfo>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Approves through report/appTrue with id and uid only; no token is placed in the body.
     */
    public static Observable<Object> appTrue(String mId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        return service.appTrue(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rejection counterpart of appTrue. It adds the caller's content and also sends no token.
     */
    public static Observable<Object> appFalse(String mId, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("content", content);
        return service.appFalse(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same user and paging fields as ownerApprovalHistory but without the token, posted to
     * report/ownerApprovalList.
     */
    public static Observable<WASU_Data<MyApproval>> ownerApprovalList(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        return service.ownerApprovalList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MyApproval>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posted to report/ownerList, with the user id as userId and uid and no token.
     */
    public static Observable<WASU_Data<MyReport>> ownerReportList(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        return service.ownerReportList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MyReport>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mId becomes the {path} segment of file/ashtml. Retrofit URL-encodes path values by default,
     * so a slash in mId is sent encoded. The response is a raw String, so Live_API's flattener is
     * used instead of APIUtils.FlatBody.
     */
    public static Observable<String> ashtml(String mId) {
        return service.ashtml(mId).subscribeOn(Schedulers.io())
                .flatMap(new Live_API.LiveFlatBody<String>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Detail of one report by id plus the user id, without a token.
     */
    public static Observable<NewsInfoDetail> reportDetail(String mId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.reportDetail(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<NewsInfoDetail>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The name argument is sent as cType. Page number comes before size in the parameters, as with
     * the newsInfo list methods.
     */
    public static Observable<WASU_Data<InspectionWorkListBody>> reportSonList(String type, String name, int currePage, int size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("type", type);
        map.put("cType", name);
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        return service.reportSonList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<InspectionWorkListBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The envelope holds a plain List rather than a paged wrapper, so subscribers get the whole
     * list in one emission.
     */
    public static Observable<List<InspectionWorkBody>> reportTypeList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.reportTypeList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<InspectionWorkBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same id and userId body as reportDetail, but posted to newsInfo/newsInfoDetail, and it also
     * yields a NewsInfoDetail.
     */
    public static Observable<NewsInfoDetail> newsInfoDetail(String mId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.newsInfoDetail(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<NewsInfoDetail>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a fixed request with no arguments: type 24, page 1, size 10 and back set to Y, sent
     * through the shared newsInfo/list endpoint. getBannerImg, by contrast, uses news/findNewsImg.
     */
    public static Observable<WASU_Data<NewsInfo>> bannerImg() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 24);
        map.put("pageNumber", 1);
        map.put("pageSize", 10);
        map.put("back", "Y");
        return service.newsInfoList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsInfo>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * typeID is sent as categoryId, in addition to type, paging and the user's department number.
     */
    public static Observable<WASU_Data<NewsInfo>> newsInfoListShuji(String type, int currePage, int size, String typeID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("categoryId", typeID);
        // The department number is read through getOrg() on the stored user bean at call time, so
        // changing the user's org affects only later calls.
        map.put("departmentnumber", PreferManager.getInstance().getUserBean().getOrg().getDepartmentnumber());
        return service.newsInfoList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsInfo>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as newsInfoListShuji without the category filter. Parameters are type, page number,
     * then size.
     */
    public static Observable<WASU_Data<NewsInfo>> newsInfoList(String type, int currePage, int size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("departmentnumber", PreferManager.getInstance().getUserBean().getOrg().getDepartmentnumber());
        return service.newsInfoList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsInfo>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identical request to importantList, with the same endpoint and keys, and no user or token
     * fields.
     */
    public static Observable<WASU_Data<NewsInfo>> importantInfoList(String type, int currePage, int size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        return service.importantList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsInfo>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pyId is sent as organId alongside the user's department number, through newsInfo/list.
     */
    public static Observable<WASU_Data<NewsInfo>> orgInfoList(String type, int currePage, int size, String pyId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNumber", currePage);
        map.put("pageSize", size);
        map.put("organId", pyId);
        map.put("departmentnumber", PreferManager.getInstance().getUserBean().getOrg().getDepartmentnumber());
        return service.newsInfoList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsInfo>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * flag is sent as id to recommended/findById, yielding a WASU_NewsOutData wrapper instead of a
     * page.
     */
    public static Observable<WASU_NewsOutData<NewsBean>> recommendedFindById(String flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", flag);
        return service.recommendedFindById(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_NewsOutData<NewsBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The video id is sent as vodid. The user id is sent twice, under userid and uId, whose
     * spelling differs only in case.
     */
    public static Observable<Object> praise(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", PreferManager.getInstance().getUserBean().getUserId());
        map.put("vodid", id);
        map.put("uId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.praise(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Course detail by id from courseware/courseDetail; the result is wrapped in WASU_Data even
     * for one item.
     */
    public static Observable<WASU_Data<CourseWareNewsBean>> courseDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return service.courseDetail(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseWareNewsBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both passwords are placed in the body exactly as passed, together with the user id as uId
     * and the token.
     */
    public static Observable<Object> modifyPassword(String oldPsw, String newPsw) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPsw);
        map.put("newPassword", newPsw);
        map.put("uId", PreferManager.getInstance().getUserBean().getUserId());
        map.put("accessToken", PreferManager.getInstance().getUserBean().getAccessToken());
        return service.modifyPassword(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged tasks for the current user, sent as uId, from activity/thisMonthMission.
     */
    public static Observable<WASU_Data<TaskBean>> thisMonthMission(int size, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", page);
        map.put("uId", PreferManager.getInstance().getUserBean().getUserId());
        return service.thisMonthMission(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<TaskBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same body as thisMonthMission, but the response is a single TaskBean rather than a WASU_Data
     * page.
     */
    public static Observable<TaskBean> lastMonthMission(int size, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", page);
        map.put("uId", PreferManager.getInstance().getUserBean().getUserId());
        return service.lastMonthMission(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<TaskBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page number goes out under the key currnt, not pageNumber, while size uses pageSize as
     * elsewhere.
     */
    public static Observable<WASU_Data<StudyRecordBean>> quryRecoard(int size, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("currnt", page);
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.quryRecoard(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<StudyRecordBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts with no body at all to recommended/listAll.
     */
    public static Observable<WASU_NewsOutData<NewsBean>> indexRecommend() {
        return service.indexRecommend().subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_NewsOutData<NewsBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * flag is sent as id and s as rcontent to mail/mailedit.
     */
    public static Observable<Object> mailedit(String flag, String s) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", flag);
        map.put("rcontent", s);
        return service.mailedit(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged live list with only paging fields.
     */
    public static Observable<WASU_Data<LiveBean>> getLiveList(int size, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", page);
        return service.getLiveList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<LiveBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Enrols the stored user in an activity, sending activityId and userId.
     */
    public static Observable<Object> activityEnroll(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId", id);
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.activityEnroll(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * keyWord is sent as subject to news/findBySubject, alongside paging.
     */
    public static Observable<WASU_Data<SearchResultBody>> findBySubject(String keyWord, int size, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", page);
        map.put("subject", keyWord);
        return service.findBySubject(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SearchResultBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The whole PostMailBean is the request body, so no user id or token is added here; the caller
     * must fill it.
     */
    public static Observable<Object> addMail(PostMailBean postMailBean) {
        return service.addMail(postMailBean).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts to news/findById. This is a different endpoint from findById, which uses vod/findById,
     * and from recommendedFindById.
     */
    public static Observable<WASU_NewsOutData<NewsBean>> findNewsById(String flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", flag);
        return service.findNewsById(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_NewsOutData<NewsBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Single mail by id from mail/findById, unwrapped to a WASU_MailOutData wrapper.
     */
    public static Observable<WASU_MailOutData<MailListBean>> findMailById(String flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", flag);
        return service.findMailById(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_MailOutData<MailListBean>>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Paged mail list with only paging fields.
     */
    public static Observable<WASU_Data<MailListBean>> findAllMail(int size, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", page);
        return service.findAllMail(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MailListBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * flag-free paged request, with code sent as code, posted to courseware/courseHotList. It is
     * the hot-ordered twin of studyPageCourseTimeList.
     */
    public static Observable<WASU_Data<CourseBaseBean>> studyPageCoursestudyPageCourseHotList(String code, int size, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", page);
        map.put("code", code);
        return service.studyPageCourseHotList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Video detail by id from vod/findById, unwrapped to WASU_VideoOutBean.
     */
    public static Observable<WASU_VideoOutBean<CourseBaseBean>> findById(String flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", flag);
        return service.findById(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_VideoOutBean<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * flag is sent as resourceCode to study/quryFiveCourse; there is no paging.
     */
    public static Observable<WASU_Data<CourseBaseBean>> quryFiveCourse(String flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", flag);
        return service.quryFiveCourse(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged activities of the current user, sent as uId, with an integer type.
     */
    public static Observable<WASU_Data<WASU_ActivityList>> myActivityList(int size, int currePage, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("type", type);
        map.put("uId", PreferManager.getInstance().getUserBean().getUserId());
        return service.myActivityList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<WASU_ActivityList>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike activityEnroll, the user id comes from the argument, not from PreferManager, so a
     * caller can sign in another user id.
     */
    public static Observable<Object> activitySign(String id, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityId", id);
        map.put("userId", userId);
        return service.activitySign(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Activity detail by id, wrapped in WASU_Data.
     */
    public static Observable<WASU_Data<ActivityDetail>> activityDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return service.activityDetail(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ActivityDetail>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the prepared TestAnwserPostBody unchanged to examResult/checkExam.
     */
    public static Observable<Object> checkExam(TestAnwserPostBody body) {
        return service.checkExam(body).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * topId becomes the id query parameter of exam/questionsExam/, while rightId goes in the body
     * as questionsId.
     */
    public static Observable<WASU_Data<TestQuestionItem>> questionsExam(String topId, String rightId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionsId", rightId);
        return service.questionsExam(topId, map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<TestQuestionItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged unfinished exams for the current user from exam/findNoCompelete.
     */
    public static Observable<WASU_Data<TestListItem>> findNoCompelete(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.findNoCompelete(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<TestListItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same body as findNoCompelete, posted to exam/findCompelete.
     */
    public static Observable<WASU_Data<TestListItem>> findCompelete(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.findCompelete(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<TestListItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * menuType is sent as fatherId to study/courseTimeList.
     */
    public static Observable<WASU_Data<CourseBaseBean>> getCourseTimeList(int size, int currePage, String menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("fatherId", menuType);
        return service.getCourseTimeList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same body as getCourseTimeList, posted to study/courseHotList.
     */
    public static Observable<WASU_Data<CourseBaseBean>> getCourseHotList(int size, int currePage, String menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("fatherId", menuType);
        return service.getCourseHotList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * menuType is sent as cate to vod/findByCate, with results typed as DangResoureBean.
     */
    public static Observable<WASU_Data<DangResoureBean>> findByCate(int size, int currePage, String menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("cate", menuType);
        return service.findByCate(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<DangResoureBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts cate to vod/findByLatest and yields CourseBaseBean rows. findByLatest below instead
     * uses news/findByLatest with resource_code.
     */
    public static Observable<WASU_Data<CourseBaseBean>> findKCByLatest(int size, int currePage, String menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("cate", menuType);
        return service.findKCByLatest(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged list with only paging fields, sent to vod/listAll.
     */
    public static Observable<WASU_Data<CourseBaseBean>> listAll(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        return service.listAll(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * menuType as cate to vod/findByHot via the service method findKCByHot.
     */
    public static Observable<WASU_Data<CourseBaseBean>> findKCByHotest(int size, int currePage, String menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("cate", menuType);
        return service.findKCByHot(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * menuType is sent as resource_code to news/findByLatest.
     */
    public static Observable<WASU_Data<DangResoureBean>> findByLatest(int size, int currePage, String menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("resource_code", menuType);
        return service.findByLatest(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<DangResoureBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same body as findByLatest, posted to news/findByHot.
     */
    public static Observable<WASU_Data<DangResoureBean>> findByHot(int size, int currePage, String menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("resource_code", menuType);
        return service.findByHot(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<DangResoureBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same body as findByLatest, posted to news/findByCode.
     */
    public static Observable<WASU_Data<DangResoureBean>> findByCode(int size, int currePage, String menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("resource_code", menuType);
        return service.findByCode(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<DangResoureBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged news from courseware/newsCourseList.
     */
    public static Observable<WASU_Data<NewsBean>> getAllNews(int size, int currePage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        return service.getAllNews(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The status argument is sent under the key type to activity/activityList.
     */
    public static Observable<WASU_Data<WASU_ActivityList>> getActivityList(int size, int currePage, int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", currePage);
        map.put("type", status);
        return service.activityList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<WASU_ActivityList>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Time-ordered twin of studyPageCoursestudyPageCourseHotList, with code sent as code, posted
     * to courseware/courseTimeList.
     */
    public static Observable<WASU_Data<CourseBaseBean>> studyPageCourseTimeList(String code, int size, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", size);
        map.put("pageNumber", page);
        map.put("code", code);
        return service.studyPageCourseTimeList(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBaseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No request body; posts to study/quryList.
     */
    public static Observable<WASU_Data<SortCourseBean>> quryList() {
        return service.quryList().subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SortCourseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No request body; posts to appResource/get/XX.
     */
    public static Observable<WASU_Data<SortCourseBean>> getXXInfo() {
        return service.getXXInfo().subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SortCourseBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No request body; posts to appResource/get/.
     */
    public static Observable<WASU_Data<NewsBean>> getStudyCenterInfo() {
        return service.getStudyCenterInfo().subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsBean>>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Posts an empty map to news/findNewsImg; no user fields are placed in it.
     */
    public static Observable<WASU_Data<NewsBean>> getBannerImg() {
        String token = PreferManager.getInstance().getToken();
        String userId = PreferManager.getInstance().getUserBean().getUserId();
        HashMap<String, Object> map = new HashMap<>();
        return service.getBannerImg(map).subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<NewsBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit interface turned into the static service proxy. Relative paths resolve against the
     * base URL configured in APIUtils.request. Each method returns an Observable whose HTTP
     * request starts on subscription.
     */
    private interface PageService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping any path
         * part of the base URL, unlike the relative paths below. time, token and sign travel as
         * query parameters.
         */
        @POST("/app/service/user/checkValidateCode")
        Observable<Body> checkValidateCode(@Query("time") String time, @Query("token") String token, @Query("sign") String sign, @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Declared without parameters, so Retrofit sends the POST with no body.
         */
        @POST("appResource/get/")
        Observable<Body<WASU_Data<NewsBean>>> getStudyCenterInfo();

        /**
         * Also body-less; differs from getStudyCenterInfo only by the XX suffix.
         */
        @POST("appResource/get/XX")
        Observable<Body<WASU_Data<SortCourseBean>>> getXXInfo();

        /**
         * Body-less POST returning a page of SortCourseBean, as getXXInfo does.
         */
        @POST("study/quryList")
        Observable<Body<WASU_Data<SortCourseBean>>> quryList();

        //各类课程列表数据分页查询（时间排序）
        @POST("courseware/courseTimeList")
        Observable<Body<WASU_Data<CourseBaseBean>>> studyPageCourseTimeList(@retrofit2.http.Body HashMap body);

        //各类课程列表数据分页查询（热度顺序）
        @POST("courseware/courseHotList")
        Observable<Body<WASU_Data<CourseBaseBean>>> studyPageCourseHotList(@retrofit2.http.Body HashMap body);


        /**
         * Response envelope is Body<WASU_Data<ShujiBody>>, which listCategory unwraps with
         * FlatBody.
         */
        @POST("newsCategory/listCategory")
        Observable<Body<WASU_Data<ShujiBody>>> listCategory(@retrofit2.http.Body HashMap<String, Object> map);

        //查询所有新闻（分页查询）
        @POST("courseware/newsCourseList")
        Observable<Body<WASU_Data<NewsBean>>> getAllNews(@retrofit2.http.Body HashMap map);

        //视频详情
        @POST("vod/findById")
        Observable<Body<WASU_VideoOutBean<CourseBaseBean>>> findById(@retrofit2.http.Body HashMap map);

        /**
         * Raw HashMap body type, serialised by the configured converter like the typed maps.
         */
        @POST("study/quryFiveCourse")
        Observable<Body<WASU_Data<CourseBaseBean>>> quryFiveCourse(@retrofit2.http.Body HashMap body);


        /*视频点赞*/
        @POST("vod/praise")
        Observable<Body<Object>> praise(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Single-item detail still wrapped in WASU_Data.
         */
        @POST("courseware/courseDetail")
        Observable<Body<WASU_Data<CourseWareNewsBean>>> courseDetail(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Response payload is untyped Object; callers only learn success or failure.
         */
        @POST("user/modifyPassword")
        Observable<Body<Object>> modifyPassword(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Returns a paged wrapper, whereas lastMonthMission below returns a bare TaskBean.
         */
        @POST("activity/thisMonthMission")
        Observable<Body<WASU_Data<TaskBean>>> thisMonthMission(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * The bare TaskBean envelope type must match the FlatBody type argument used in
         * lastMonthMission.
         */
        @POST("activity/lastMonthMission")
        Observable<Body<TaskBean>> lastMonthMission(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Body here is a raw HashMap, matching quryRecoard's currnt key.
         */
        @POST("study/quryRecoard")
        Observable<Body<WASU_Data<StudyRecordBean>>> quryRecoard(@retrofit2.http.Body HashMap body);


        /**
         * No body parameter, so indexRecommend can call it without a map.
         */
        @POST("recommended/listAll")
        Observable<Body<WASU_NewsOutData<NewsBean>>> indexRecommend();

        /**
         * Plain map body with id and rcontent keys.
         */
        @POST("mail/mailedit")
        Observable<Body<Object>> mailedit(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged live list endpoint.
         */
        @POST("live/list")
        Observable<Body<WASU_Data<LiveBean>>> getLiveList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Takes activityId and userId in the map.
         */
        @POST("activity/activityEnroll")
        Observable<Body<Object>> activityEnroll(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Search endpoint; subject carries the keyword.
         */
        @POST("news/findBySubject")
        Observable<Body<WASU_Data<SearchResultBody>>> findBySubject(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Typed PostMailBean body instead of a map, so field names come from that bean.
         */
        @POST("mail/addMail")
        Observable<Body<Object>> addMail(@retrofit2.http.Body PostMailBean postMailBean);

        /**
         * news/findById, distinct from vod/findById and mail/findById declared nearby.
         */
        @POST("news/findById")
        Observable<Body<WASU_NewsOutData<NewsBean>>> findNewsById(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Envelope type WASU_MailOutData differs from the news and video wrappers.
         */
        @POST("mail/findById")
        Observable<Body<WASU_MailOutData<MailListBean>>> findMailById(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged mail list.
         */
        @POST("mail/findAllMail")
        Observable<Body<WASU_Data<MailListBean>>> findAllMail(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Shares the WASU_NewsOutData<NewsBean> envelope with findNewsById and indexRecommend.
         */
        @POST("recommended/findById")
        Observable<Body<WASU_NewsOutData<NewsBean>>> recommendedFindById(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged personal activity list.
         */
        @POST("activity/myActivityList")
        Observable<Body<WASU_Data<WASU_ActivityList>>> myActivityList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Sign-in endpoint taking activityId and userId.
         */
        @POST("activity/activitySign")
        Observable<Body<Object>> activitySign(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Activity detail endpoint.
         */
        @POST("activity/activityDetail")
        Observable<Body<WASU_Data<ActivityDetail>>> activityDetail(@retrofit2.http.Body HashMap<String, Object> body);


        /**
         * Typed TestAnwserPostBody body.
         */
        @POST("examResult/checkExam")
        Observable<Body<Object>> checkExam(@retrofit2.http.Body TestAnwserPostBody body);

        @POST("exam/questionsExam/")
        Observable<Body<WASU_Data<TestQuestionItem>>> questionsExam(@Query("id") String id, @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged unfinished exams.
         */
        @POST("exam/findNoCompelete")
        Observable<Body<WASU_Data<TestListItem>>> findNoCompelete(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged finished exams.
         */
        @POST("exam/findCompelete")
        Observable<Body<WASU_Data<TestListItem>>> findCompelete(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * study/ prefix, distinct from the courseware/courseTimeList endpoint above.
         */
        @POST("study/courseTimeList")
        Observable<Body<WASU_Data<CourseBaseBean>>> getCourseTimeList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * study/ prefix, distinct from courseware/courseHotList.
         */
        @POST("study/courseHotList")
        Observable<Body<WASU_Data<CourseBaseBean>>> getCourseHotList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * vod/findByCate yields DangResoureBean rows.
         */
        @POST("vod/findByCate")
        Observable<Body<WASU_Data<DangResoureBean>>> findByCate(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Java name findKCByLatest but path vod/findByLatest, while the Java method findByLatest
         * maps to news/findByLatest.
         */
        @POST("vod/findByLatest")
        Observable<Body<WASU_Data<CourseBaseBean>>> findKCByLatest(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged vod listing.
         */
        @POST("vod/listAll")
        Observable<Body<WASU_Data<CourseBaseBean>>> listAll(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Java name findKCByHot maps to vod/findByHot.
         */
        @POST("vod/findByHot")
        Observable<Body<WASU_Data<CourseBaseBean>>> findKCByHot(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * news/ prefix with DangResoureBean rows.
         */
        @POST("news/findByLatest")
        Observable<Body<WASU_Data<DangResoureBean>>> findByLatest(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * news/findByHot counterpart of findByLatest.
         */
        @POST("news/findByHot")
        Observable<Body<WASU_Data<DangResoureBean>>> findByHot(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * news/findByCode shares the body shape of findByLatest.
         */
        @POST("news/findByCode")
        Observable<Body<WASU_Data<DangResoureBean>>> findByCode(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged activity list; the wrapper sends status as type.
         */
        @POST("activity/activityList")
        Observable<Body<WASU_Data<WASU_ActivityList>>> activityList(@retrofit2.http.Body HashMap<String, Object> body);

        //获取banner轮播图片
        @POST("news/findNewsImg")
        Observable<Body<WASU_Data<NewsBean>>> getBannerImg(@retrofit2.http.Body HashMap<String, Object> body);

        /*我的待办事项接口  */
        @POST("todos/listTodos")
        Observable<Body<WASU_Data<WaitDoBody>>> listTodos(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * All to-dos endpoint.
         */
        @POST("todos/listTodosAll")
        Observable<Body<WASU_Data<WaitDoBody>>> listTodosAll(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Ended to-dos endpoint.
         */
        @POST("todos/listTodosAllEnd")
        Observable<Body<WASU_Data<WaitDoBody>>> listTodosAllEnd(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Notices endpoint used by listNotifysAll.
         */
        @POST("todos/listNoticesAll")
        Observable<Body<WASU_Data<WaitDoBody>>> listNoticesAll(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Shared by findUserByName and orgUser, which differ only in the filter key they send.
         */
        @POST("user/findTelsByDepartmentnumber")
        Observable<Body<WASU_Data<UserBody>>> findTelsByDepartmentnumber(@retrofit2.http.Body HashMap<String, Object> body);


        /**
         * Unpaged counts envelope.
         */
        @POST("todos/selectCountAll")
        Observable<Body<DoPromptMsgCountBody>> selectCountAll(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged CityBean list keyed by user id.
         */
        @POST("user/findTelsByUserId")
        Observable<Body<WASU_Data<CityBean>>> findTelsByUserId(@retrofit2.http.Body HashMap<String, Object> body);


        /**
         * Hotline endpoint returning a page of HotLineBody.
         */
        @POST("hotline/setDefaultHotline")
        Observable<Body<WASU_Data<HotLineBody>>> hotLine(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Staff score page.
         */
        @POST("newsInfo/listStaffscore")
        Observable<Body<WASU_Data<ZHScoreBean>>> listStaffscore(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Company score page.
         */
        @POST("newsInfo/listCompanyscore")
        Observable<Body<WASU_Data<ZHScoreBean>>> listCompanyscore(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Refuse action returning an AskAndAnswerWaitDoModel.
         */
        @POST("askAnswerController/refuse")
        Observable<Body<AskAndAnswerWaitDoModel>> waitDoAskRefuse(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Detail endpoint for one ask item.
         */
        @POST("askAnswerController/appAskAnswer")
        Observable<Body<AskAndAnswerWaitDoModel>> waitDoAskDetail(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Approval action; same envelope as refuse and detail.
         */
        @POST("askAnswerController/approval")
        Observable<Body<AskAndAnswerWaitDoModel>> waitDoAskApproval(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Reply edit endpoint with untyped payload.
         */
        @POST("askAnswerController/editHf")
        Observable<Body<Object>> editHf(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * askId fills the path; Retrofit URL-encodes the value.
         */
        @POST("askAnswerController/showHf1/{askId}")
        Observable<Body<WASU_Data<AskAnswerCommentBody>>> showHf1(@Path("askId") String askId, @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Save endpoint; path segment is AddSave with capital A.
         */
        @POST("askAnswerController/AddSave")
        Observable<Body<Object>> addSave(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * List endpoint used by askAnswer.
         */
        @POST("askAnswerController/listDate")
        Observable<Body<WASU_Data<NewsInfo>>> askAnswer(@retrofit2.http.Body HashMap<String, Object> map);

        /**
         * Envelope holds ZH_Data rather than WASU_Data.
         */
        @POST("collect/selectCollect")
        Observable<Body<ZH_Data<NewsInfo>>> selectCollect(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Declared without the Body envelope, which is why its wrapper uses FlatOnlyBody.
         */
        @POST("paper/selectPaper/{id}")
        Observable<ExamDetailBody> selectPaper(@Path("id") String id, @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Also without the Body envelope.
         */
        @POST("paper/selectPaper2/{id}")
        Observable<ExamDetailBody> selectPaper2(@Path("id") String id, @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Takes newsId, uid and userId in the map.
         */
        @POST("collect/updateCollect")
        Observable<Body<Object>> updateCollect(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Two path segments, id then uid, filled in that order from the arguments.
         */
        @POST("collect/insertCollect/{id}/{uid}")
        Observable<Body<Object>> insertCollect(@Path("id") String id, @Path("uid") String uid, @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Paged comment list.
         */
        @POST("newsComment/listDate")
        Observable<Body<WASU_Data<CommentsBody>>> commentListDate(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Comment creation endpoint.
         */
        @POST("newsComment/add")
        Observable<Body<Object>> commentAdd(@retrofit2.http.Body HashMap<String, Object> body);

        /*考试 //paper*/
        @POST("paper/listPaper")
        Observable<Body<WASU_Data<ExamListItem>>> testList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Exam submission; the result envelope holds an ExamDetailBody.
         */
        @POST("paper/submitExam")
        Observable<Body<ExamDetailBody>> submitExam(@retrofit2.http.Body HashMap<String, Object> body);

        /*问卷调查*///vote
        @POST("vote/list")
        Observable<Body<WASU_Data<VoteAndTestListItem>>> listVoteAndAsk(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Same envelope as vote/list.
         */
        @POST("vote/listApp")
        Observable<Body<WASU_Data<VoteAndTestListItem>>> listApp(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Lives under paper/ though it shares the vote list envelope.
         */
        @POST("paper/appPaper")
        Observable<Body<WASU_Data<VoteAndTestListItem>>> appPaper(@retrofit2.http.Body HashMap<String, Object> body);

        @POST("todos/votePaper")
        Observable<Body<VoteAndTest>> votePaper(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Single vote envelope.
         */
        @POST("vote/getApp")
        Observable<Body<VoteBody>> getApp(@retrofit2.http.Body HashMap<String, Object> body);

        /*分享接口*/
        @POST("newsInfo/forward/{id}")
        Observable<Body<ShareBody>> shareUrl(@Path("id") String id, @retrofit2.http.Body HashMap<String, Object> body);

        /*举报分享接口*/
        @POST("report/forward/{id}")
        Observable<Body<ShareBody>> reportshareUrl(@Path("id") String id, @retrofit2.http.Body HashMap<String, Object> body);


        /*投票答题*/
        @POST("vote/submitVote")
        Observable<Body<Object>> submitVote(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Organisation page.
         */
        @POST("org/list")
        Observable<Body<WASU_Data<ZH_OrgBody>>> orgList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Shared by importantList and importantInfoList.
         */
        @POST("newsInfo/importantList")
        Observable<Body<WASU_Data<NewsInfo>>> importantList(@retrofit2.http.Body HashMap<String, Object> body);

        /**********我的审批********/
        @POST(" report/appTrue")
        Observable<Body<Object>> appTrue(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Rejection endpoint under report/.
         */
        @POST("report/appFalse")
        Observable<Body<Object>> appFalse(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Pending approvals page.
         */
        @POST("report/ownerApprovalList")
        Observable<Body<WASU_Data<MyApproval>>> ownerApprovalList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * The user's own reports page.
         */
        @POST("report/ownerList")
        Observable<Body<WASU_Data<MyReport>>> ownerReportList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * The only endpoint here returning a bare String.
         */
        @POST("file/ashtml/{path}")
        Observable<String> ashtml(@Path("path") String path);

        /**
         * Report detail envelope.
         */
        @POST("report/reportDetail")
        Observable<Body<NewsInfoDetail>> reportDetail(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Report list page used by reportSonList.
         */
        @POST("report/reportList")
        Observable<Body<WASU_Data<InspectionWorkListBody>>> reportSonList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Unpaged list envelope.
         */
        @POST("reportType/reportTypeList")
        Observable<Body<List<InspectionWorkBody>>> reportTypeList(@retrofit2.http.Body HashMap<String, Object> body);


        /**
         * News detail envelope.
         */
        @POST("newsInfo/newsInfoDetail")
        Observable<Body<NewsInfoDetail>> newsInfoDetail(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Shared by four wrappers: bannerImg, newsInfoList, newsInfoListShuji and orgInfoList,
         * which differ only in the keys they add.
         */
        @POST("newsInfo/list")
        Observable<Body<WASU_Data<NewsInfo>>> newsInfoList(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * News approval endpoint.
         */
        @POST("newsInfo/approval")
        Observable<Body<Object>> newsInfoAppTrue(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * News refusal endpoint.
         */
        @POST("newsInfo/refuse")
        Observable<Body<Object>> newsInfoAppFalse(@retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Approval history page.
         */
        @POST("report/ownerApprovalHistory")
        Observable<Body<WASU_Data<MyApproval>>> ownerApprovalHistory(@retrofit2.http.Body HashMap<String, Object> body);

        @POST("user/orgUser")
        Observable<Body<WASU_Data<UserBody>>> orgUser(@retrofit2.http.Body HashMap<String, Object> map);
    }
}
