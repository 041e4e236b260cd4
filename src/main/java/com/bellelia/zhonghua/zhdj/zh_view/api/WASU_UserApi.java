/*
 * Wraps the app's HTTP calls to its backend in static methods that each return an RxJava 1
 * Observable. Each wrapper builds the request body and hands it to the private Retrofit interface
 * UserService. The body is usually a raw HashMap of keys, sometimes a prepared bean. The proxy for
 * that interface is built once by APIUtils.request and held in the static service field. The
 * returned chain subscribes on the io scheduler, passes each Body<T> envelope through
 * APIUtils.FlatBody to emit its T payload, and delivers results on the Android main thread. A
 * second group computes a time, token and signature through APIUtils and sends them as query
 * parameters beside the body; maps and signatures are fixed when the wrapper is called, not when
 * the Observable is subscribed.
 */
package com.bellelia.zhonghua.zhdj.zh_view.api;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ApplyBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.BadActionBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.BadActionDetailListBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.CaseInfoBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.CourseBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.DailyWorkManifestBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ExcellentBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.HomeBannerBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.IronActivityBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.IronCaseWaringBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetListBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MemberShowDetailBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Particulars;
import com.bellelia.zhonghua.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ReportUpBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ReportedActiveTypeOne;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Seal;
import com.bellelia.zhonghua.zhdj.centeriron.bean.SealApplyBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.SearchTopicBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ShipStatisticsBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.StudyPlanBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.StumeetingBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.TaskBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ThemeEducationBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UnPayBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UnionBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UnionMainMemberBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.VanguardModelBody;
import com.bellelia.zhonghua.zhdj.cili.bean.CILI_NCOutBody;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterUpBodyParent;
import com.bellelia.zhonghua.zhdj.cili.bean.EducationBody;
import com.bellelia.zhonghua.zhdj.cili.bean.MailBody;
import com.bellelia.zhonghua.zhdj.cili.bean.OrgBody_Cili;
import com.bellelia.zhonghua.zhdj.cili.bean.PartyPayBody;
import com.bellelia.zhonghua.zhdj.cili.bean.ServiceMsg;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallHeartBody;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallWishBody;
import com.bellelia.zhonghua.zhdj.cili.bean.WorkGuideBody;
import com.bellelia.zhonghua.zhdj.model.Achievement;
import com.bellelia.zhonghua.zhdj.model.Client;
import com.bellelia.zhonghua.zhdj.model.MessageDetail;
import com.bellelia.zhonghua.zhdj.model.MessageListItem;
import com.bellelia.zhonghua.zhdj.model.MyFavoriteTicket;
import com.bellelia.zhonghua.zhdj.model.MyIncomeModel;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.model.UserAgreement;
import com.bellelia.zhonghua.zhdj.model.UserInfo;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_UserLoginResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so the class serves only as a namespace and is never instantiated. All
 * wrappers go through the one service proxy declared near the end of the class, so a change to the
 * Retrofit setup in APIUtils affects every call here at once.
 */
public class WASU_UserApi {

    /**
     * Sends an empty map, so the request to user/education carries no filters or paging. The
     * generic argument given to FlatBody fixes the emitted type to the WASU_Data<EducationBody>
     * payload taken out of the Body envelope.
     */
    public static Observable<WASU_Data<EducationBody>> educationList(){
        HashMap map = new HashMap();
        return service.educationList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<EducationBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 消息新增
     * @return
     */
    public static Observable<Object> messageAdd(String type,String title,String createId,String content){
        // The four arguments go into the map unchanged under type, title, createId and content. A
        // HashMap accepts null values, so a null argument still becomes a key with a null value;
        // how that appears in the body is up to the Retrofit converter.
        HashMap map = new HashMap();
        map.put("type",type);
        map.put("title",title);
        map.put("createId",createId);
        map.put("content",content);
        // subscribeOn moves the network call onto the io pool. flatMap with FlatBody replaces each
        // Body<Object> with its payload. observeOn hands onNext and onError to the main thread so
        // subscribers may touch views. The same three steps recur in nearly every wrapper below,
        // and the diamond here lets the compiler infer Object as the payload type.
        return service.messageAdd(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 认领修改
     * @return
     */
    public static Observable<Object> smallwishEdit(String id,String claimuserId){
        HashMap map = new HashMap();
        map.put("claimuserId",claimuserId);
        map.put("id",id);
        // type is fixed at the Integer 3 for every claim update, so callers can only choose the
        // wish id and the claiming user id. claimuserId is the same key that recordsmallwishList
        // later uses to list a user's claims.
        map.put("type",3);
        return service.smallwishEdit(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 严惩与失职党员查询列表
     * @return
     */
    public static Observable<WASU_Data<UserBody>> userList(int pageNumber,int pageSize){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // partyStatus is fixed at the Integer 5 for every call, so only the paging values vary
        // between requests. pageSize and pageNumber are boxed Integers, and the map keeps those
        // runtime types for the converter.
        map.put("partyStatus",5);
        return service.userList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 缴费成功提交
     * @return
     */
    public static Observable<Object> partyfeesAdd(PartyPayBody body){
        // The PartyPayBody is posted as the whole request body to partyfees/add. No map is built
        // and no current-user id is added here, so the caller must fill every field the endpoint
        // needs before calling.
        return service.partyfeesAdd(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns CILI_NCOutBody instead of WASU_Data, matching the supervision/listdetail declaration
     * in UserService. The argument order is orgId, mattersId, pageSize, pageNumber, so a call
     * (org, m, 10, 1) asks for page 1 with 10 items per page.
     */
    public static Observable<CILI_NCOutBody<CheckMatterBody>> supervisiondetail(String orgId,String mattersId,int pageSize,int pageNumber){
        HashMap map = new HashMap();
        map.put("mattersId",mattersId);
        map.put("orgId",orgId);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.supervisiondetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<CILI_NCOutBody<CheckMatterBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *监督事项新增
     * @param parent
     * @return
     */
    public static Observable<Object> supervisionAdd(CheckMatterUpBodyParent parent){
        // Posts the caller's CheckMatterUpBodyParent unchanged to supervision/add, and the payload
        // is inferred as Object, so a subscriber only learns that the call completed or failed.
        return service.supervisionAdd(parent)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same orgId and mattersId keys as supervisiondetail but no paging keys, to
     * inspectionmattersdetail/list. The items come back as CheckMatterBody inside a WASU_Data
     * envelope.
     */
    public static Observable<WASU_Data<CheckMatterBody>> inspectionmattersdetailList(String orgId,String mattersId){
        HashMap map = new HashMap();
        map.put("mattersId",mattersId);
        map.put("orgId",orgId);
        return service.inspectionmattersdetailList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CheckMatterBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up matters by their parentId through inspectionmatters/childrenMatters. The items
     * decode as CheckMatterBody, the same type inspectionmattersList returns, so one item model
     * serves both the top-level list and its children.
     */
    public static Observable<WASU_Data<CheckMatterBody>> inspectionmattersChildrenMattersList(String parentId){
        HashMap map = new HashMap();
        map.put("parentId",parentId);
        return service.inspectionmattersChildrenMattersList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CheckMatterBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The organisation key is spelled organId here but orgId in the detail wrappers above. Each
     * wrapper sends exactly the key it writes, so renaming one changes what its own endpoint
     * receives.
     */
    public static Observable<WASU_Data<CheckMatterBody>> inspectionmattersList(String organId,String orgType){
        HashMap map = new HashMap();
        map.put("organId",organId);
        map.put("orgType",orgType);
        return service.inspectionmattersList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CheckMatterBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Detail lookups in this class return MeetingOutData rather than the WASU_Data used for lists.
     * FlatBody removes the outer Body in both cases, so the subscriber receives that inner
     * envelope.
     */
    public static Observable<MeetingOutData<MailBody>> messageDetail(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        return service.messageDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<MailBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * pageSize and pageNumber go in as boxed Integers while type stays a String. The map keeps
     * each runtime type, and a caller passing null for type still sends the key.
     */
    public static Observable<WASU_Data<MailBody>> messageList(int pageNumber,int pageSize,String type){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("type",type);
        return service.messageList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MailBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends only the two paging keys to servicemessage/list. Unlike messageList, no type or user
     * filter is added.
     */
    public static Observable<WASU_Data<ServiceMsg>> servicemessageList(int pageNumber,int pageSize){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        return service.servicemessageList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ServiceMsg>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends the single id key to conductguide/detail and emits the MeetingOutData<WorkGuideBody>
     * payload.
     */
    public static Observable<MeetingOutData<WorkGuideBody>> conductguideDetail(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        return service.conductguideDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<WorkGuideBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Pages through conductguide/list with only pageSize and pageNumber in the body.
     */
    public static Observable<WASU_Data<WorkGuideBody>> conductguideList(int pageNumber,int pageSize){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        return service.conductguideList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<WorkGuideBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends the single id key to smallexperience/detail and emits the
     * MeetingOutData<SmallHeartBody> payload.
     */
    public static Observable<MeetingOutData<SmallHeartBody>> smallexperienceDetail(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        return service.smallexperienceDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<SmallHeartBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shares smallexperience/list with smallexperienceList. This one filters by the current user
     * instead of by approval. The type argument does not go into the map.
     */
    public static Observable<WASU_Data<SmallHeartBody>> minesmallexperienceList(int pageNumber,int pageSize,String type){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // The user id is read through PreferManager when the wrapper runs. The request stays tied
        // to the user held at that moment, even if the Observable is subscribed after a logout or
        // a switch of account.
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.smallexperienceList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SmallHeartBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends the caller's approval String with paging to the same smallexperience/list path that
     * minesmallexperienceList uses.
     */
    public static Observable<WASU_Data<SmallHeartBody>> smallexperienceList(int pageNumber,int pageSize,String approval){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("approval",approval);
        return service.smallexperienceList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SmallHeartBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends the single id key to smallwish/detail and emits the MeetingOutData<SmallWishBody>
     * payload.
     */
    public static Observable<MeetingOutData<SmallWishBody>> smallwishDetail(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        return service.smallwishDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<SmallWishBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Posts the caller's SmallWishBody bean as the body of smallwish/add; no current-user id is
     * added here.
     */
    public static Observable<Object> smallwishAdd(SmallWishBody body){
        return service.smallwishAdd(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Three wrappers post to smallwish/list and differ only in the filter key. This one sends the
     * caller's type. minesmallwishList sends userId and recordsmallwishList sends claimuserId,
     * each with the same paging keys.
     */
    public static Observable<WASU_Data<SmallWishBody>> smallwishList(int pageNumber,int pageSize,String type){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("type",type);
        return service.smallwishList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SmallWishBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 发布需求
     * @return
     */
    public static Observable<WASU_Data<SmallWishBody>> minesmallwishList(int pageNumber,int pageSize,String type){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // The poster filter is the current user's id under userId, read through PreferManager when
        // the wrapper is called. The type argument does not go into the map.
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.smallwishList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SmallWishBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 认领记录
     * @return
     */
    public static Observable<WASU_Data<SmallWishBody>> recordsmallwishList(int pageNumber,int pageSize,String type){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // claimuserId holds the current user's id, so the shared list is filtered by who claimed a
        // wish rather than who posted it. This is the same key smallwishEdit writes when a claim
        // is made.
        map.put("claimuserId",PreferManager.getInstance().getUserBean().getUserId());
        return service.smallwishList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SmallWishBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<PublicAffairs>> listnotification(int pageNumber, int pageSize){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // approval 2 and resourceCode 1 are fixed Integers. listAct posts the same approval to the
        // same information/list path with resourceCode 2. listStore sends resourceCode 4 to
        // store/listStore instead. On this shared path, the resourceCode value is the only
        // difference in the body.
        map.put("approval",2);
        map.put("resourceCode",1);
        return service.listnotification(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<PublicAffairs>>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Posts the ReportUpBody to jubao/inform1. The payload is inferred as Object, so a successful
     * call carries no typed result for the caller.
     */
    public static Observable<Object> jubaoAddInfo(ReportUpBody body){
        return service.jubaoAddInfo(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Shares excellent/list with excellentList but adds a type key and decodes items as
     * VanguardModelBody. Callers choose the wrapper by the item model they need.
     */
    public static Observable<WASU_Data<VanguardModelBody>> pioneermodelList(String type, String name, int pageSize, int pageNumber){
        HashMap map = new HashMap();
        map.put("type",type);
        map.put("name",name);
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        return service.pioneermodelList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<VanguardModelBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改密码
     * @param password
     * @return
     */
    public static Observable<Object> modifyPassword(String password){
        HashMap map = new HashMap();
        map.put("password",password);
        // The current user's id is sent twice, under id and under uid, next to the new password.
        // Both values come from the same PreferManager read at call time.
        map.put("id",PreferManager.getInstance().getUserBean().getUserId());
        map.put("uid",PreferManager.getInstance().getUserBean().getUserId());
        return service.modifyPassword(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The league pair and the union pair below mirror each other. getMember returns a WASU_Data
     * list of UserBody, while getMain returns a bare UnionMainMemberBody; each sends only the id
     * key.
     */
    public static Observable<WASU_Data<UserBody>> leagueGetMember(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        return service.leagueGetMember(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Decodes directly into UnionMainMemberBody, with no WASU_Data or MeetingOutData layer between
     * Body and the payload.
     */
    public static Observable<UnionMainMemberBody> leagueGetMain(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        return service.leagueGetMain(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<UnionMainMemberBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same shape as leagueGetMember but posts to union/getMember.
     */
    public static Observable<WASU_Data<UserBody>> unionGetMember(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        return service.unionGetMember(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same shape as leagueGetMain but posts to union/getMain.
     */
    public static Observable<UnionMainMemberBody> unionGetMain(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        return service.unionGetMain(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<UnionMainMemberBody>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends id, month and paging to dues/toPaidView2 and emits MeetingOutData<UnPayBody>. The
     * parameters are ordered pageSize then pageNumber, the reverse of most list wrappers, so
     * arguments are easy to swap by mistake.
     */
    public static Observable<MeetingOutData<UnPayBody>> toPaidView2(String id, String month,int pageSize,int pageNumber){
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("month",month);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.toPaidView2(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<UnPayBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Posts to dues/toPaidView, the path toPaidView also uses. Here the body holds id, month and
     * paging, and the payload decodes as a UserBody list; toPaidView sends id and paidStatus
     * instead.
     */
    public static Observable<WASU_Data<UserBody>> toPaidViewLast(String id, String month,int pageSize,int pageNumber){
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("month",month);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.toPaidViewLast(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Posts orgName, month and paging to back/dues/countList/search. searchPayMoney sends the same
     * four keys to dues/countList/search without the back/ prefix and decodes as Object.
     */
    public static Observable<WASU_Data<ShipStatisticsBody>> shipMoney(String orgName,String month,int pageSize,int pageNumber){
        HashMap map = new HashMap();
        map.put("orgName",orgName);
        map.put("month",month);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.shipMoney(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ShipStatisticsBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends an empty map to Choice/selectOrg, so the organisation list comes back with no filter
     * or paging from the client.
     */
    public static Observable<WASU_Data<OrganizationalBody>> selectOrg(){
        HashMap map = new HashMap();
        return service.selectOrg(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<OrganizationalBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Pages through rotation/list; pageNumber is put before pageSize, and the order of insertion
     * into a HashMap does not fix the order of the keys in the body.
     */
    public static Observable<WASU_Data<HomeBannerBody>> rotationList(int pageNumber, int pageSize){
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.rotationList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<HomeBannerBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 公会列表查询
     *
     * @return
     */
    public static Observable<WASU_Data<UnionBody>> lunionList(int pageNumber, int pageSize,String queryString){
        // Posts queryString with paging to league/list. unionList below sends the same keys to
        // union/list; both decode UnionBody.
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        map.put("queryString",queryString);
        return service.lunionList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UnionBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 联盟列表查询
     *
     * @return
     */
    public static Observable<WASU_Data<UnionBody>> unionList(int pageNumber, int pageSize,String queryString){
        // Same body as lunionList but posted to union/list.
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        map.put("queryString",queryString);
        return service.unionList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UnionBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 会议活动列表查询
     *
     * @return
     */
    public static Observable<WASU_Data<ReportedActiveTypeOne>> actionDetailQuery(String ids, String cate){
        // ids is sent as a single String together with cate. No splitting or joining happens here,
        // so the caller passes the value in the form actapply/findmeetact expects.
        HashMap map = new HashMap();
        map.put("ids",ids);
        map.put("cate",cate);
        return service.actionDetailQuery(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ReportedActiveTypeOne>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 1线上 2线下
     * @return
     */
    public static Observable<Object> educationApply(String id, String cate){
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("cate",cate);
        // Apply and sign wrappers add the current user's id under userId, read through
        // PreferManager at call time. cate is passed through as a String without any check.
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.educationApply(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 1线上 2线下
     * @return
     */
    public static Observable<Object> educationSign(String id, String cate){
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("cate",cate);
        // Same keys as educationApply, including the current user's id, but posted to
        // educationActivities/sign.
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.educationSign(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 教育活动详情
     * @return
     */
    public static Observable<MeetingOutData<Object>> themequeryActivities(String id){
        // The payload type is MeetingOutData<Object>, so the activity detail arrives untyped and
        // the caller must read its fields itself.
        HashMap map = new HashMap();
        map.put("id",id);
        return service.themequeryActivities(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<WASU_Data<ThemeEducationBody>> educationActList(int pageNumber, int pageSize,String activityTheme){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // The current user's id travels under participants here, not userId. activityTheme is the
        // caller's filter and is sent even when null.
        map.put("participants",PreferManager.getInstance().getUserBean().getUserId());
        map.put("activityTheme",activityTheme);
        return service.educationActList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ThemeEducationBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Posts cate with paging to actapply/list and decodes MeetListBody items, the same item type
     * the meeting lists use.
     */
    public static Observable<WASU_Data<MeetListBody>> reportActList(int pageNumber, int pageSize,String cate){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("cate",cate);
        return service.reportActList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MeetListBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts taskName with paging to taskManagement/queryTask.
     */
    public static Observable<WASU_Data<TaskBean>> queryTask(int pageNumber, int pageSize,String taskName){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("taskName",taskName);
        return service.queryTask(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<TaskBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Posts name and rank as Strings with paging to cadre/list; either filter may be null and is
     * still put into the map.
     */
    public static Observable<WASU_Data<UserBody>> cadreList(int pageNumber, int pageSize,String name,String rank){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("name",name);
        map.put("rank",rank);
        return service.cadreList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Posts workBrief with paging to workList/queryWorkList.
     */
    public static Observable<WASU_Data<DailyWorkManifestBody>> queryWorkList(int pageNumber, int pageSize,String workBrief){
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        map.put("workBrief",workBrief);
        return service.queryWorkList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<DailyWorkManifestBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 选中处分对象
     * @param id
     * @return
     */
    public static Observable<WASU_Data<UserBody>> warnStudyObj(String id){
        // Sends only the id key to warn/warnStudyObj and decodes a UserBody list.
        HashMap map = new HashMap();
        map.put("id",id);
        return service.warnStudyObj(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *.处分列表查询
     * @return
     */
    public static Observable<WASU_Data<IronCaseWaringBody>> warnList(int pageNumber,int pageSize){
        // Pages through warn/getList with no filter keys.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        return service.warnList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<IronCaseWaringBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *.发展党员申请
     * @return
     */
    public static Observable<Object> developEdit(ApplyBody body){
        // Posts the ApplyBody to user/edit. applyForJoin posts the same bean type to
        // user/applyForJoin, so one form model feeds both requests.
        return service.developEdit(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *.视频上传
     * @param filePath 视频图片的地址,单个返回
     * @return
     */
    public static Observable<MeetingOutData<Iron_UpLoadFileBody>> uploadVideo(String filePath){
        // The File only wraps the path; OkHttp reads its bytes when the request body is written. A
        // missing or unreadable file therefore shows up as an error on the Observable after
        // subscription, not as an exception from this call.
        File file = new File(filePath);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/*"), file)).build();
        // After the io call, observeOn(computation) runs the FlatBody step on the computation
        // pool. A second observeOn then moves delivery to the main thread, so subscribers still
        // receive results there.
        return service.uploadVideo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *.图片上传
     * @param filePath 图片的地址
     * @return
     */
    public static Observable<MeetingOutData<Iron_UpLoadFileBody>> uploadImg(String filePath){
        File file = new File(filePath);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)).build();
        // The chain matches uploadVideo: the call runs on io, FlatBody runs on computation, and
        // delivery happens on the main thread.
        return service.uploadImg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *.入党申请进度
     * @return
     */
    public static Observable<MeetingOutData<Integer>>  joinProgress(){
        HashMap map = new HashMap();
        map.put("id",PreferManager.getInstance().getUserBean().getUserId());
        // The current user's id goes out as the query parameter id, with no request body. The
        // emitted value is the MeetingOutData<Integer> payload opened by FlatBody.
        return service.joinProgress(PreferManager.getInstance().getUserBean().getUserId())
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<Integer>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 印章申请
     * @return
     */
    public static Observable<Object> signetAdd(SealApplyBody body){
        // Posts the caller's SealApplyBody to signetApply/signetAdd and emits an untyped payload.
        return service.signetAdd(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的印章列表查询
     * @return
     */
    public static Observable<WASU_Data<Seal>> mySignetList(){
        HashMap map = new HashMap();
        // id here carries the current user's id, not a seal id, so signetApply/mySignetList is
        // asked for the seals tied to that user.
        map.put("id",PreferManager.getInstance().getUserBean().getUserId());
        return service.mySignetList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Seal>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 公章信息列表查询
     * @return
     */
    public static Observable<WASU_Data<Seal>> sealList(int pageNumber, int pageSize,String name){
        // Posts the name filter with paging to signetApply/signetList; a null name is still sent
        // as a key.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("name",name);
        return service.sealList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Seal>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 会议签到
     *   1 的时候 成员扫码 2扫码
     * @return
     */
    public static Observable<Object> meetManageSign(String id, String cate){
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("cate",cate);
        // The current user's id is added under userId, so the sign-in is recorded for whoever is
        // logged in when the wrapper runs.
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.meetManageSign(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts paging and id to back/meetManage/stuObjec, which is one of the few relative paths with
     * a back/ prefix.
     */
    public static Observable<WASU_Data<UserBody>> stuObjec(int pageNumber, int pageSize,String id){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("id",id);
        return service.stuObjec(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  1线上 2线下
     * @return
     */
    public static Observable<Object> activitySign(String id, String cate){
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("cate",cate);
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        // activitySign and lactivitySign build identical maps and post to the same activity/sign
        // path, so they send the same request.
        return service.activitySign(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     *   扫码签到
     * @return
     */
    public static Observable<Object> lactivitySign(String id, String cate){
        // Same map as activitySign, including userId from PreferManager, sent to the same
        // activity/sign path.
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("cate",cate);
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.lactivitySign(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *   活动管理 报名
     * @return
     */
    public static Observable<Object> lactivityApply(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        // cate is sent as an empty String rather than left out, so the key is present in every
        // apply request. activityApply does the same but posts to activity/apply instead of
        // activity/lapply.
        map.put("cate","");
        return service.lactivityApply(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *   活动管理 报名
     * @return
     */
    public static Observable<Object> activityApply(String id){
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        // The same three keys as lactivityApply, with cate again an empty String, posted to
        // activity/apply.
        map.put("cate","");
        return service.activityApply(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *   活动管理列表查询 (党员非党员 都是一样的)
     * @return
     */
    public static Observable<WASU_Data<IronActivityBody>> lactivityList(int pageNumber, int pageSize,String cate){
        // Posts cate with paging to activity/lactivityList; activityList adds a type key and posts
        // to activity/activityList.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("cate",cate);
        return service.lactivityList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<IronActivityBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  cate 党员0 非党员1 type  1进行中审核通过活动   2 历史审核通过活动 --普通党员
     * @return
     */
    public static Observable<WASU_Data<IronActivityBody>> activityList(int pageNumber, int pageSize,String cate,String type){
        // cate and type are passed through as Strings with no checking, so any value the caller
        // gives reaches activity/activityList unchanged.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("cate",cate);
        map.put("type",type);
        return service.activityList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<IronActivityBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     *  通知详情
     * @return
     */
    public static Observable<MeetingOutData<PublicAffairs>> listnotificationDetail(String id){
        HashMap map = new HashMap();
        map.put("id",id);

        // The four detail wrappers in this group send only id to information/detail and decode
        // PublicAffairs. Their requests are identical apart from the id value.
        return service.listnotificationDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<PublicAffairs>>())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     *  发布详情
     * @return
     */
    public static Observable<MeetingOutData<PublicAffairs>> listReleaseDetail(String id){
        HashMap map = new HashMap();
        map.put("id",id);

        // Same request as listnotificationDetail; only the wrapper name differs.
        return service.listReleaseDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<PublicAffairs>>())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * 活动详情
     * @return
     */
    public static Observable<MeetingOutData<PublicAffairs>> listPublicWorkDetail(String id){
        HashMap map = new HashMap();
        map.put("id",id);

        // Same request as listnotificationDetail, posted to information/detail with the id alone.
        return service.listPublicWorkDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<PublicAffairs>>())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * 详情
     * @return
     */
    public static Observable<MeetingOutData<PublicAffairs>> listActDetail(String id){
        HashMap map = new HashMap();
        map.put("id",id);

        // Same request as the other three information/detail wrappers.
        return service.listActDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<PublicAffairs>>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     *  发布列表查询
     * @return
     */
    public static Observable<WASU_Data<PublicAffairs>> listStore(int pageNumber, int pageSize){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // approval 2 matches the list wrappers on information/list, but resourceCode is 4 and the
        // path is store/listStore.
        map.put("approval",2);
        map.put("resourceCode",4);
        return service.listStore(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<PublicAffairs>>())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     *  活动列表查询
     * @return
     */
    public static Observable<WASU_Data<PublicAffairs>> listAct(int pageNumber, int pageSize){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("approval",2);
        // resourceCode 2 is the only difference in the body from listnotification, which posts to
        // the same information/list path with resourceCode 1.
        map.put("resourceCode",2);
        return service.listAct(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<PublicAffairs>>())
                .observeOn(AndroidSchedulers.mainThread());

    }
     /**
     *  工作列表查询
     * @return
     */
    public static Observable<WASU_Data<PublicAffairs>> listPublicWork(int pageNumber, int pageSize){
        // No approval or resourceCode keys are sent, unlike listnotification and listAct on the
        // same information/list path, so this request carries paging only.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        return service.listPublicWork(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<PublicAffairs>>())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * 1党员  0非党员
     * @return
     */
    public static Observable<WASU_Data<MeetListBody>> signMeetList(String cate,int pageNumber, int pageSize){
        // cate comes first in the parameter list here, before pageNumber and pageSize, unlike most
        // list wrappers; it is sent as a String to sign/list.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("cate",cate);
        return service.signMeetList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MeetListBody>>())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Pages through meetManage/meetList with no filter keys.
     */
    public static Observable<WASU_Data<MeetListBody>> meetList(int pageNumber, int pageSize){
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        return service.meetList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MeetListBody>>())
                .observeOn(AndroidSchedulers.mainThread());

    }
    public static Observable<String> upHead(String filePath, UserBody userBody) {
        File file = new File(filePath);
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part is typed multipart/form-data rather than an image type. As with the other
        // uploads, the file bytes are read only when the request is written.
        RequestBody requestBody= RequestBody.create(MediaType.parse("multipart/form-data"),file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // parts() returns the built Part objects, each with its Content-Disposition header and
        // file name. Retrofit's @Multipart then assembles the form from this list for the relative
        // URL user/applyForJoin given through @Url.
        List<MultipartBody.Part> part = builder.build().parts();
        return service.uploadMemberIcon("user/applyForJoin", part)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id argument is sent under the key sid, not id.
     */
    public static Observable<WASU_Data<UserBody>> stuplanPeople(String id) {
        HashMap map = new HashMap();
        map.put("sid",id);
        return service.stuplanPeople(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts contentplan with paging to stuplan/list.
     */
    public static Observable<WASU_Data<StudyPlanBean>> stuplanList(String contentplan, int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        map.put("contentplan",contentplan);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.stuplanList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<StudyPlanBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends id to sreachtopic/details; the payload is WASU_Data<Object>, so the detail is untyped.
     */
    public static Observable<WASU_Data<Object>> sreachtopicDetails(String id) {
        HashMap map = new HashMap();
        map.put("id",id);
        return service.sreachtopicDetails(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<SearchTopicBean>> sreachtopicList(String title, int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        // The title argument is sent under the key topic.
        map.put("topic",title);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.sreachtopicList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<SearchTopicBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Detail lookup on stumeeting/details, decoded as WASU_Data<Object>.
     */
    public static Observable<WASU_Data<Object>> stumeetingDetails(String id) {
        HashMap map = new HashMap();
        // The id argument is sent under the key mid, not id.
        map.put("mid",id);
        return service.stumeetingDetails(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists study meetings; the title filter is renamed below before sending.
     */
    public static Observable<WASU_Data<StumeetingBean>> stumeetingList(String title, int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        // The title argument is sent under the key theme.
        map.put("theme",title);
        return service.stumeetingList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<StumeetingBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends id to jubao/details; the payload is WASU_Data<Object>, so its fields are untyped.
     */
    public static Observable<WASU_Data<Object>> jubaoDetails(String id) {
        HashMap map = new HashMap();
        map.put("id",id);
        return service.jubaoDetails(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<Object>> jubaoList(String title, int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        // The title argument is sent under the key jubaotopic.
        map.put("jubaotopic",title);
        return service.jubaoList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 典型案件
     * 查看详情
     * @param id
     * @return
     */
    public static Observable<MeetingOutData<CaseInfoBean>> lookdetails(String id) {
        // Sends id to caseinfoimp/lookdetails. caseInfoDetails posts the same key to
        // caseinfo/details, and both decode MeetingOutData<CaseInfoBean>.
        HashMap map = new HashMap();
        map.put("id",id);
        return service.lookdetails(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<CaseInfoBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts title under topic with paging to caseinfoimp/list.
     */
    public static Observable<WASU_Data<CaseInfoBean>> caseinfoimpList(String title, int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        map.put("topic",title);
        return service.caseinfoimpList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CaseInfoBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same key and payload type as lookdetails, but posted to caseinfo/details.
     */
    public static Observable<MeetingOutData<CaseInfoBean>> caseInfoDetails(String id) {
        HashMap map = new HashMap();
        map.put("id",id);
        return service.caseInfoDetails(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<CaseInfoBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts keyText under topic with paging to caseinfo/list; both case lists share the topic key.
     */
    public static Observable<WASU_Data<CaseInfoBean>> caseInfoList(String keyText, int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        map.put("topic",keyText);
        return service.caseInfoList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CaseInfoBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 晒风采
     * 发表评论
     * showId      晒风采id
     * userId    用户id
     * comment   评论内容
     * @return
     */
    public static Observable<WASU_Data<Object>> showComment(String id, String comment) {
        HashMap map = new HashMap();
        map.put("showId",id);
        map.put("comment",comment);
        // The current user's id is added under userId, and the caller's id argument becomes
        // showId, matching the keys in the comment above.
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.showComment(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点赞
     * showId      晒风采id
     * userId    用户id
     * @return
     */
    public static Observable<WASU_Data<Object>> showPraise(String showId) {
        // Sends showId and the current user's id to show/praise.
        HashMap map = new HashMap();
        map.put("showId",showId);
        map.put("userId",PreferManager.getInstance().getUserBean().getUserId());
        return service.showPraise(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 晒风采
     * 查看详情
     * @param id
     * @return
     */
    public static Observable<MemberShowDetailBean> toshowView(String id) {
        // Decodes straight into MemberShowDetailBean, with no WASU_Data or MeetingOutData layer
        // between Body and the payload.
        HashMap params = new HashMap();
        params.put("id", id);
        return service.toshowView(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MemberShowDetailBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<WASU_Data<MemberStyleBean>> showList(String name, int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        map.put("name",name);
        // cate is always sent as an empty String alongside the caller's name filter and paging.
        map.put("cate","");
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.showList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MemberStyleBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付
     *
     * @param id
     * @param paidStatus 0:已修改缴费状态
     * @return
     */
    public static Observable<WASU_Data<Object>> toPaidView(String id, int paidStatus) {
        // paidStatus is put in as an Integer and id as a String. The request goes to
        // dues/toPaidView, the same path toPaidViewLast uses with different keys.
        HashMap map = new HashMap();
        map.put("id", id);
        map.put("paidStatus", paidStatus);
        return service.toPaidView(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through badAction/badActionList with no filter keys.
     */
    public static Observable<WASU_Data<BadActionBean>> badActionList(int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.badActionList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<BadActionBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through badAction/list and decodes BadActionDetailListBody items.
     */
    public static Observable<WASU_Data<BadActionDetailListBody>> badAction(int pageNumber, int pageSize) {
        HashMap map = new HashMap();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.badAction(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<BadActionDetailListBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an empty map to dues/orgSelect and emits an untyped WASU_Data<Object>.
     */
    public static Observable<WASU_Data<Object>> orgSelect() {
        HashMap map = new HashMap();
        return service.orgSelect(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 查询党费
     * @return
     */
    public static Observable<WASU_Data<Object>> searchPayMoney(String orgName,String month, int pageNumber, int pageSize) {
        // Same four keys as shipMoney but posted to dues/countList/search, and the payload is
        // WASU_Data<Object>.
        HashMap map = new HashMap();
        map.put("orgName",orgName);
        map.put("month",month);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        return service.searchPayMoney(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 申请加入党组织
     * @param body
     * @return
     */
    public static Observable<WASU_Data<Object>> applyForJoin(ApplyBody body) {
        // Posts the ApplyBody bean to user/applyForJoin, the relative path upHead also passes
        // through @Url.
        return service.applyForJoin(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据Id查用户数据
     * @return
     */
    public static Observable<OrgBody_Cili> organizationMember(String id,int pageSize,int pageNumber) {
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // The id fills the {id} segment of org/view/{id}, and the service method takes no body.
        // Retrofit URL-encodes path values, so an id holding a slash is sent as %2F inside one
        // segment.
        return service.organizationMember(id)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<OrgBody_Cili>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 数据
     * @return
     */
    public static Observable<WASU_Data<Object>> organizationInfo(String id) {
        HashMap map = new HashMap();
        // The id argument is sent under the key jobNumber.
        map.put("jobNumber",id);
        return service.organizationInfo(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<Object>>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 书记
     * @return
     */
    public static Observable<WASU_Data<UserBody>> secretary(String id) {
        // Sends id to organization/secretary and decodes a UserBody list.
        HashMap map = new HashMap();
        map.put("id",id);
        return service.secretary(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<UserBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 详情
     * @param id
     * @return
     */
    public static Observable<MeetingOutData<Particulars>> particulars(String id) {
        // Sends id to organization/particulars and emits MeetingOutData<Particulars>.
        HashMap params = new HashMap();
        params.put("id", id);
        return service.particulars(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<Particulars>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 选所有组织
     * @return
     */
    public static Observable<WASU_Data<OrganizationalBody>> orgAll(int pageSize, int pageNumber, int orgType) {
        // Posts through service.orgList to org/list, so orgAll and orgList below send identical
        // bodies for identical arguments. Both take pageSize before pageNumber.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // orgType 0 means the key is left out entirely. orgAll(10, 1, 0) sends only pageSize=10
        // and pageNumber=1, while orgAll(10, 1, 3) also sends orgType=3.
        if(orgType!=0){
            map.put("orgType",orgType);
        }
        return service.orgList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<OrganizationalBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same body and same org/list call as orgAll, including the omission of orgType when it is 0.
     */
    public static Observable<WASU_Data<OrganizationalBody>> orgList(int pageSize, int pageNumber, int orgType) {
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // Any non-zero orgType, negative values included, is sent as an Integer.
        if(orgType!=0){
            map.put("orgType",orgType);
        }
        return service.orgList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<OrganizationalBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询某课程
     * @param id
     * @return
     */
    public static Observable<MeetingOutData<CourseBody>> listByCourseId(String id) {
        // Sends the course id under id to courses/listById.
        HashMap params = new HashMap();
        params.put("id", id);
        return service.listByCourseId(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<CourseBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询所有课程
     * @param pageSize
     * @param pageNumber
     * @return
     */
    public static Observable<WASU_Data<CourseBody>> listAllCourse(int pageSize,int pageNumber) {
        // Pages through courses/listAll, with pageSize as the first parameter.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        return service.listAllCourse(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<CourseBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询某个会议详情
     * @param id
     * @return
     */
    public static Observable<MeetingOutData<MeetingBody>> listBymeetingDetail(String id) {
        // Sends id to meeting/listBymeetingDetail and emits MeetingOutData<MeetingBody>.
        HashMap params = new HashMap();
        params.put("id", id);
        return service.listBymeetingDetail(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MeetingOutData<MeetingBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 扫码签到
     * @param id
     * @return
     */
    public static Observable<Object> meetingSign(String id,String cate) {
        HashMap params = new HashMap();
        params.put("id", id);
        params.put("cate", cate);
        // The current user's id is added under userId, as in the other sign wrappers; id and cate
        // come from the caller.
        params.put("userId", PreferManager.getInstance().getUserBean().getUserId());
        return service.meetingSign(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询所有会议
     * @param pageSize
     * @param pageNumber
     * @param resourceCode 0全部，1工作，2活动
     * @return
     */
    public static Observable<WASU_Data<MeetingBody>> listAll(int pageSize,int pageNumber,String resourceCode) {
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        // resourceCode is passed as a String here, while the information/list wrappers put it in
        // as an Integer.
        map.put("resourceCode",resourceCode);
        return service.listAll(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<MeetingBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 模范列表查询
     * @param name
     * @param pageSize
     * @param pageNumber
     * @return
     */
    public static Observable<WASU_Data<ExcellentBody>> excellentList(int pageSize, int pageNumber, String name) {
        // Shares excellent/list with pioneermodelList, but sends only name and paging and decodes
        // ExcellentBody.
        HashMap map = new HashMap();
        map.put("pageSize",pageSize);
        map.put("pageNumber",pageNumber);
        map.put("name",name);
        return service.excellentList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<WASU_Data<ExcellentBody>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送验证码
     * @param params
     * @return
     */
    public static Observable<String> sendValidateCode(HashMap params) {
        // token and time are fetched first because getSign takes both together with params. All
        // three travel as the time, token and sign query parameters, while params is the body.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // The signature covers the map as it is now, and the body is written only when the request
        // runs. Changing params after this call would send a body that differs from what was
        // signed. time is also fixed here, even if subscription happens much later.
        String sign = APIUtils.getSign(time, token, params);
        return service.sendValidateCode(time,token,sign,params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 验证验证码
     * @param params
     * @return
     */
    public static Observable<Body> checkValidateCode(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        // There is no FlatBody step, so the raw Body envelope reaches the subscriber and the
        // caller must read its status itself. register and resetPassword work the same way.
        return service.checkValidateCode(time,token,sign,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 注册
     * @param body
     * @return
     */
    public static Observable<Body> register(User.RegisterBody body) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // The RegisterBody bean itself is signed rather than a map, and the same object is then
        // posted as the body.
        String sign = APIUtils.getSign(time, token, body);
        return service.register(time,token,sign,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Plain login without time, token or sign. loginName and password are posted to
     * user/authorize, and FlatBody emits the WASU_UserLoginResult payload.
     */
    public static Observable<WASU_UserLoginResult> login(String userName,String password) {
        // An exception thrown while building the map or the chain is printed and swallowed, after
        // which the method returns null. Callers must check for null before subscribing; failures
        // of the request itself still arrive through onError.
        try {
            HashMap params = new HashMap();
            params.put("loginName", userName);
            params.put("password", password);
            return service.login(params)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new APIUtils.FlatBody<WASU_UserLoginResult>())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Signs the Achievement.Body bean and posts it to the root-relative getMyAchievement path.
     */
    public static Observable<Achievement> getMyAchievement(Achievement.Body body) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getMyAchievement(time,token,sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Achievement>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The payload is a map from String keys to Long counts, taken out of the Body by FlatBody.
     */
    public static Observable<HashMap<String, Long>> getUnreadNum(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getUnreadNum(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<HashMap<String, Long>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The parameter named Body is the Client.Body bean; it is both signed and posted.
     */
    public static Observable<List<Client>> getMyCustomerList(Client.Body Body) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, Body);
        return service.getMyCustomerList(time,token,sign, Body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Client>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signed request for the user-info payload, built the same way as sendValidateCode.
     */
    public static Observable<UserInfo> getUserInfo(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getUserInfo(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<UserInfo>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs params and posts them to saveUserInfo; the payload is untyped.
     */
    public static Observable<Object> saveUserInfo(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.saveUserInfo(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signed logout; the wrapper does not clear any local user data itself.
     */
    public static Observable<Object> logout(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.logout(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs the MessageListItem.Body bean and emits the list payload.
     */
    public static Observable<List<MessageListItem>> getMsgList(MessageListItem.Body body) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, body);
        return service.getMsgList(time,token,sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<MessageListItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs params and emits a MessageDetail.
     */
    public static Observable<MessageDetail> getMsgDetail(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getMsgDetail(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MessageDetail>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs params and posts them to mySuggestion/save.
     */
    public static Observable<Object> submitFeedback(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.submitFeedback(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The four favorite wrappers post to the same myFavorites/list path and differ only in the
     * element type FlatBody emits. The caller's params are the only thing that sets the kinds
     * apart in the request.
     */
    public static Observable<List<Route>> getFavoriteRoute(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getFavoriteRoute(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Route>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same path and signing as getFavoriteRoute, decoded again as a list of Route.
     */
    public static Observable<List<Route>> getFavoriteRecommendation(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getFavoriteRecommendation(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Route>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same path, decoded as a list of Note.
     */
    public static Observable<List<Note>> getFavoriteNote(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getFavoriteNote(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Note>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same path, decoded as a list of MyFavoriteTicket.
     */
    public static Observable<List<MyFavoriteTicket>> getFavoriteTicket(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getFavoriteTicket(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<MyFavoriteTicket>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs params and posts them to markAllReaded.
     */
    public static Observable<Object> setAllRead(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.setAllRead(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Body> resetPassword(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        // Like checkValidateCode, this returns the raw Body without FlatBody, so the caller reads
        // the result status itself.
        return service.resetPassword(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<UserAgreement> getUserAgreement() {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // There are no params, so getSign receives null for them. The service method has no body
        // parameter, only the three query values.
        String sign = APIUtils.getSign(time, token, null);
        return service.getUserAgreement(time,token,sign)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<UserAgreement>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs params and emits a MyIncomeModel.
     */
    public static Observable<MyIncomeModel> getMyIncome(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getMyIncome(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MyIncomeModel>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs params and emits a list of Order from getMyOrderList.
     */
    public static Observable<List<Order>> getMyIncomeOrderList(HashMap params) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.getMyIncomeOrderList(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Order>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> saveRemarkName(long relationId, String remarkName) {
        HashMap params = new HashMap();
        // relationId becomes a String before signing, so 42L is sent as "42". getSign sees the
        // same text the body carries.
        params.put("relationId", String.valueOf(relationId));
        params.put("remarkName", remarkName);
        // Both keys are in the map before the signature is taken, so the signature covers
        // relationId and remarkName together.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, params);
        return service.saveRemarkName(time,token,sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final static String URL_SEND_INVALIDATE_CODE = "/app/service/user/sendValidateCode";

    /**
     * Created once through APIUtils.request, which supplies the Retrofit setup; every wrapper
     * calls this single proxy. No static initializer in this class calls a wrapper, so the field
     * is set before any wrapper runs.
     */
    private static UserService service = APIUtils.request(UserService.class);

    /**
     * Private, so these endpoints are reachable only through the static wrappers above. Paths
     * without a leading slash resolve under the base URL, while the /app/service paths start from
     * the host root. Several methods share one path, so a method name alone does not identify an
     * endpoint.
     */
    private interface UserService {
        /**
         * lactivityList and activityList post to different paths but decode the same
         * IronActivityBody list.
         */
        @POST("activity/lactivityList")
        Observable<Body<WASU_Data<IronActivityBody>>> lactivityList(@retrofit2.http.Body HashMap params);

        /**
         * activitySign and lactivitySign are declared under two names for the one activity/sign
         * path, both returning Body<Object>.
         */
        @POST("activity/sign")
        Observable<Body<Object>> activitySign(@retrofit2.http.Body HashMap params);

        @POST("activity/sign")
        Observable<Body<Object>> lactivitySign(@retrofit2.http.Body HashMap params);
        /**
         * Apply endpoint used by lactivityApply; activityApply targets activity/apply just below.
         */
        @POST("activity/lapply")
        Observable<Body<Object>> lactivityApply(@retrofit2.http.Body HashMap params);
        @POST("activity/apply")
        Observable<Body<Object>> activityApply(@retrofit2.http.Body HashMap params);
        @POST("activity/activityList")
        Observable<Body<WASU_Data<IronActivityBody>>> activityList(@retrofit2.http.Body HashMap params);

        /**
         * Four methods share information/detail and the MeetingOutData<PublicAffairs> type, so any
         * of them serves any of the four detail wrappers.
         */
        @POST("information/detail")
        Observable<Body<MeetingOutData<PublicAffairs>>> listnotificationDetail(@retrofit2.http.Body HashMap params);

        @POST("information/detail")
        Observable<Body<MeetingOutData<PublicAffairs>>> listReleaseDetail(@retrofit2.http.Body HashMap params);
        @POST("information/detail")
        Observable<Body<MeetingOutData<PublicAffairs>>> listPublicWorkDetail(@retrofit2.http.Body HashMap params);
        @POST("information/detail")
        Observable<Body<MeetingOutData<PublicAffairs>>> listActDetail(@retrofit2.http.Body HashMap params);
        //发布列表查询
        @POST("store/listStore")
        Observable<Body<WASU_Data<PublicAffairs>>> listStore(@retrofit2.http.Body HashMap params);
        //活动列表查询
        @POST("information/list")
        Observable<Body<WASU_Data<PublicAffairs>>> listAct(@retrofit2.http.Body HashMap params);

        /**
         * listPublicWork, listAct and listnotification all share information/list; only the body
         * keys set by their wrappers differ.
         */
        @POST("information/list")
        Observable<Body<WASU_Data<PublicAffairs>>> listPublicWork(@retrofit2.http.Body HashMap params);

        @POST("information/list")
        Observable<Body<WASU_Data<PublicAffairs>>> listnotification(@retrofit2.http.Body HashMap params);

        /**
         * Meeting sign list, filtered by the cate value the wrapper sends.
         */
        @POST("sign/list")
        Observable<Body<WASU_Data<MeetListBody>>> signMeetList(@retrofit2.http.Body HashMap params);
        @POST("meetManage/meetList")
        Observable<Body<WASU_Data<MeetListBody>>> meetList(@retrofit2.http.Body HashMap params);
        /* 上传头像*/
        @Multipart
        @POST
        Observable<Body<String>> uploadMemberIcon(@Url String url, @Part List<MultipartBody.Part> parts);

        /**
         * Cadre list, taking name and rank filters from cadreList.
         */
        @POST("cadre/list")
        Observable<Body<WASU_Data<UserBody>>> cadreList(@retrofit2.http.Body HashMap params);

        @POST("warn/warnStudyObj")
        Observable<Body<WASU_Data<UserBody>>> warnStudyObj(@retrofit2.http.Body HashMap params);

        @POST("warn/getList")
        Observable<Body<WASU_Data<IronCaseWaringBody>>> warnList(@retrofit2.http.Body HashMap params);

        /**
         * Takes the ApplyBody bean directly, which the configured converter serializes into the
         * request body.
         */
        @POST("user/edit")
        Observable<Body<Object>> developEdit(@retrofit2.http.Body ApplyBody body);
        @POST("workList/queryWorkList")
        Observable<Body<WASU_Data<DailyWorkManifestBody>>> queryWorkList(@retrofit2.http.Body HashMap params);

        @POST("taskManagement/queryTask")
        Observable<Body<WASU_Data<TaskBean>>> queryTask(@retrofit2.http.Body HashMap params);

        /**
         * Takes a prebuilt RequestBody, which Retrofit posts unchanged; uploadImg targets the same
         * file/upload path.
         */
        @POST("file/upload")
        Observable<Body<MeetingOutData<Iron_UpLoadFileBody>>> uploadVideo(@retrofit2.http.Body RequestBody body);

        /**
         * The trailing id in the path is fixed text, not a {id} placeholder. The value travels in
         * the id query parameter, and the call has no body.
         */
        @POST("pioneerAndDevelop/applyStatus/id")
        Observable<Body<MeetingOutData<Integer>>> joinProgress(@retrofit2.http.Query("id") String id);

        //上传图片
        @POST("file/upload")
        Observable<Body<MeetingOutData<Iron_UpLoadFileBody>>> uploadImg(@retrofit2.http.Body RequestBody body);

        //印章申请
        @POST("signetApply/signetAdd")
        Observable<Body<Object>> signetAdd(@retrofit2.http.Body SealApplyBody body);

        /**
         * signetList pages all seals by name, while mySignetList below is keyed by the current
         * user's id.
         */
        @POST("signetApply/signetList")
        Observable<Body<WASU_Data<Seal>>> sealList(@retrofit2.http.Body HashMap params);

        @POST("signetApply/mySignetList")
        Observable<Body<WASU_Data<Seal>>> mySignetList(@retrofit2.http.Body HashMap params);


        /**
         * 会议签到
         * 0 线下 1线上
         * @param params
         * @return
         */
        @POST("meeting/meetingSign")
        Observable<Body<Object>> meetingSign(@retrofit2.http.Body HashMap params);

        /**
         * This path starts with back/, unlike the other meetManage calls.
         */
        @POST("back/meetManage/stuObjec")
        Observable<Body<WASU_Data<UserBody>>> stuObjec(@retrofit2.http.Body HashMap params);

        /**
         * Secretary lookup that decodes a UserBody list.
         */
        @POST("organization/secretary")
        Observable<Body<WASU_Data<UserBody>>> secretary(@retrofit2.http.Body HashMap params);
        /**
         * 会议签到
         * 0 线下 1线上
         * @param params
         * @return
         */
        @POST("meetManage/sign")
        Observable<Body<Object>> meetManageSign(@retrofit2.http.Body HashMap params);

        /**
         * 党员档案详情
         * @param params
         * @return
         */
        @POST("organization/particulars")
        Observable<Body<MeetingOutData<Particulars>>> particulars(@retrofit2.http.Body HashMap params);

        /**
         * 党费缴纳选组织
         * @return
         */
        @POST("org/list")
        Observable<Body<WASU_Data<OrganizationalBody>>> orgList(@retrofit2.http.Body HashMap params);

        /**
         * 党费缴纳选组织
         * @return
         */
        @POST("org/all")
        Observable<Body<List<OrganizationalBody>>> orgAll(@retrofit2.http.Body HashMap params);

        /**
         * 网络培训课程
         * 课程内容列表
         * @return
         */
        @POST("courses/listById")
        Observable<Body<MeetingOutData<CourseBody>>> listByCourseId(@retrofit2.http.Body HashMap params);

        /**
         * 网络培训课程
         * 课程列表
         * @return
         */
        @POST("courses/listAll")
        Observable<Body<WASU_Data<CourseBody>>> listAllCourse(@retrofit2.http.Body HashMap params);

        /**
         * 3.2会议管理
         * 查看详情
         * @param params
         * @return
         */
        @POST("meeting/listBymeetingDetail")
        Observable<Body<MeetingOutData<MeetingBody>>> listBymeetingDetail(@retrofit2.http.Body HashMap params);

        /**
         * 3.2会议管理
         * 查询所有会议
         * @param params
         * @return
         */
        @POST("meeting/listAll")
        Observable<Body<WASU_Data<MeetingBody>>> listAll(@retrofit2.http.Body HashMap params);

        /**
         *  模范列表
         * @param params
         * @return
         */
        @POST("excellent/list")
        Observable<Body<WASU_Data<ExcellentBody>>> excellentList(@retrofit2.http.Body HashMap params);

        /**
         *  pioneermodelList
         * @param params
         * @return
         */
        @POST("excellent/list")
        Observable<Body<WASU_Data<VanguardModelBody>>> pioneermodelList(@retrofit2.http.Body HashMap params);

        /**
         * The report form is posted as the ReportUpBody bean to jubao/inform1.
         */
        @POST("jubao/inform1")
        Observable<Body<Object>> jubaoAddInfo(@retrofit2.http.Body ReportUpBody body);
        /**
         * 发送验证码
         * @param params
         * @return
         */
        @POST(URL_SEND_INVALIDATE_CODE)
        Observable<Body<String>> sendValidateCode(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 验证验证码是否正确/app/service/user/checkValidateCode
         * @return
         */
        @POST("/app/service/user/checkValidateCode")
        Observable<Body> checkValidateCode(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 注册
         * @return
         */
        @POST("/app/service/user/register")
        Observable<Body> register(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body User.RegisterBody body);

        /**
         * 登陆
         * @return
         */
        @POST("user/authorize")
        Observable<Body<WASU_UserLoginResult>> login(@retrofit2.http.Body HashMap params);

        /**
         * 我的成就
         * @param body
         * @return
         */
        @POST("/app/service/personal/statistics/getMyAchievement")
        Observable<Body<Achievement>> getMyAchievement(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body Achievement.Body body);

        /**
         * 获取各种未读消息数量
         * @param params
         * @return
         */
        @POST("/app/service/personal/message/getUnreadNum")
        Observable<Body<HashMap<String, Long>>> getUnreadNum(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 我的客户
         * @param body
         * @return
         */
        @POST("/app/service/user/personal/getMyCustomerList")
        Observable<Body<List<Client>>> getMyCustomerList(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body Client.Body body);

        /**
         * 个人中心详情
         * @param params
         * @return
         */
        @POST("/app/service/user/personal/getUserInfo")
        Observable<Body<UserInfo>> getUserInfo(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 保存个人信息
         * @param params
         * @return
         */
        @POST("/app/service/user/personal/saveUserInfo")
        Observable<Body<Object>> saveUserInfo(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 退出登录
         * @param params
         * @return
         */
        @POST("/app/service/login/logout")
        Observable<Body<Object>> logout(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 消息列表
         * @param body
         * @return
         */
        @POST("/app/service/personal/message/list")
        Observable<Body<List<MessageListItem>>> getMsgList(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body MessageListItem.Body body);

        /**
         * 消息详情
         * @param params
         * @return
         */
        @POST("/app/service/personal/message/view")
        Observable<Body<MessageDetail>> getMsgDetail(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 提交反馈
         * @param params
         * @return
         */
        @POST("/app/service/personal/mySuggestion/save")
        Observable<Body<Object>> submitFeedback(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 收藏 线路
         * @param params
         * @return
         */
        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Route>>> getFavoriteRoute(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 收藏 推荐景点
         * @param params
         * @return
         */
        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Route>>> getFavoriteRecommendation(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 收藏 游记
         * @param params
         * @return
         */
        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Note>>> getFavoriteNote(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 收藏 门票(景区)
         * @param params
         * @return
         */
        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<MyFavoriteTicket>>> getFavoriteTicket(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);


        /**
         * 设置所有消息为已读
         * @param params
         * @return
         */
        @POST("/app/service/personal/message/markAllReaded")
        Observable<Body<Object>> setAllRead(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 重置密码
         * @param params
         * @return
         */
        @POST("/app/service/user/resetPassword")
        Observable<Body> resetPassword(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 用户协议
         * @return
         */
        @POST("/app/service/setting/getUserAgreement")
        Observable<Body<UserAgreement>> getUserAgreement(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign);

        /**
         * 我的客户==>客户收益详情
         * @return
         */
        @POST("/app/service/personal/statistics/getMyIncome")
        Observable<Body<MyIncomeModel>> getMyIncome(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 客户订单列表
         * @param params
         * @return
         */
        @POST("/app/service/personal/order/getMyOrderList")
        Observable<Body<List<Order>>> getMyIncomeOrderList(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);

        /**
         * 保存昵称
         * @param params
         * @return
         */
        @POST("/app/service/personal/xtUserRemark/save")
        Observable<Body<Object>> saveRemarkName(@retrofit2.http.Query("time") String time
                , @retrofit2.http.Query("token") String token
                , @retrofit2.http.Query("sign") String sign
                , @retrofit2.http.Body HashMap params);




        /**
         * Organisation choice list, called by selectOrg with an empty body.
         */
        @POST("Choice/selectOrg")
        Observable<Body<WASU_Data<OrganizationalBody>>> selectOrg(@retrofit2.http.Body HashMap params);


        /**
         * union/list and league/list below take the same keys and decode the same UnionBody item
         * type.
         */
        @POST("union/list")
        Observable<Body<WASU_Data<UnionBody>>> unionList(@retrofit2.http.Body HashMap params);


        @POST("league/list")
        Observable<Body<WASU_Data<UnionBody>>> lunionList(@retrofit2.http.Body HashMap params);


        /**
         * Banner list for rotationList, paged by the body keys.
         */
        @POST("rotation/list")
        Observable<Body<WASU_Data<HomeBannerBody>>> rotationList(@retrofit2.http.Body HashMap params);

        /**
         * The back/ variant of countList/search; searchPayMoney uses the path without that prefix.
         */
        @POST("back/dues/countList/search")
        Observable<Body<WASU_Data<ShipStatisticsBody>>> shipMoney(@retrofit2.http.Body HashMap params);

        /**
         * Same dues/toPaidView path as toPaidView further down, declared with a UserBody list
         * payload instead of Object.
         */
        @POST("dues/toPaidView")
        Observable<Body<WASU_Data<UserBody>>> toPaidViewLast(@retrofit2.http.Body HashMap params);

        /**
         * Returns MeetingOutData<UnPayBody> rather than a WASU_Data list.
         */
        @POST("dues/toPaidView2")
        Observable<Body<MeetingOutData<UnPayBody>>> toPaidView2(@retrofit2.http.Body HashMap params);

        /**
         * Union member list keyed by id.
         */
        @POST("union/getMember")
        Observable<Body<WASU_Data<UserBody>>> unionGetMember(@retrofit2.http.Body HashMap params);

        /**
         * Returns the bare UnionMainMemberBody with no inner envelope.
         */
        @POST("union/getMain")
        Observable<Body<UnionMainMemberBody>> unionGetMain(@retrofit2.http.Body HashMap params);

        /**
         * League counterpart of unionGetMember.
         */
        @POST("league/getMember")
        Observable<Body<WASU_Data<UserBody>>> leagueGetMember(@retrofit2.http.Body HashMap params);

        /**
         * League counterpart of unionGetMain.
         */
        @POST("league/getMain")
        Observable<Body<UnionMainMemberBody>> leagueGetMain(@retrofit2.http.Body HashMap params);

        /**
         * Receives the map carrying the password together with id and uid.
         */
        @POST("user/updatePasswordThis")
        Observable<Body<Object>> modifyPassword(@retrofit2.http.Body HashMap params);

        /**
         * Takes the PartyPayBody bean as the body rather than a map.
         */
        @POST("partyfees/add")
        Observable<Body<Object>> partyfeesAdd(@retrofit2.http.Body PartyPayBody params);

        /**
         * The only endpoint here that decodes a CILI_NCOutBody envelope.
         */
        @POST("supervision/listdetail")
        Observable<Body<CILI_NCOutBody<CheckMatterBody>>> supervisiondetail(@retrofit2.http.Body HashMap params);

        /**
         * Takes the CheckMatterUpBodyParent bean as the body.
         */
        @POST("supervision/add")
        Observable<Body<Object>> supervisionAdd(@retrofit2.http.Body CheckMatterUpBodyParent params);

        /**
         * Detail list for one matter within one organisation.
         */
        @POST("inspectionmattersdetail/list")
        Observable<Body<WASU_Data<CheckMatterBody>>> inspectionmattersdetailList(@retrofit2.http.Body HashMap params);

        /**
         * Child matters of a parent, selected by the parentId key.
         */
        @POST("inspectionmatters/childrenMatters")
        Observable<Body<WASU_Data<CheckMatterBody>>> inspectionmattersChildrenMattersList(@retrofit2.http.Body HashMap params);

        /**
         * Top-level matters, selected by organId and orgType.
         */
        @POST("inspectionmatters/list")
        Observable<Body<WASU_Data<CheckMatterBody>>> inspectionmattersList(@retrofit2.http.Body HashMap params);

        /**
         * Message detail lookup by id.
         */
        @POST("message/detail")
        Observable<Body<MeetingOutData<MailBody>>> messageDetail(@retrofit2.http.Body HashMap params);

        /**
         * Message list, filtered by type.
         */
        @POST("message/list")
        Observable<Body<WASU_Data<MailBody>>> messageList(@retrofit2.http.Body HashMap params);

        /**
         * Service message list with paging only.
         */
        @POST("servicemessage/list")
        Observable<Body<WASU_Data<ServiceMsg>>> servicemessageList(@retrofit2.http.Body HashMap params);


        /**
         * Guide detail lookup by id.
         */
        @POST("conductguide/detail")
        Observable<Body<MeetingOutData<WorkGuideBody>>> conductguideDetail(@retrofit2.http.Body HashMap params);

        /**
         * Guide list with paging only.
         */
        @POST("conductguide/list")
        Observable<Body<WASU_Data<WorkGuideBody>>> conductguideList(@retrofit2.http.Body HashMap params);

        /**
         * Experience detail lookup by id.
         */
        @POST("smallexperience/detail")
        Observable<Body<MeetingOutData<SmallHeartBody>>> smallexperienceDetail(@retrofit2.http.Body HashMap params);

        /**
         * Shared by smallexperienceList and minesmallexperienceList, which send different filter
         * keys.
         */
        @POST("smallexperience/list")
        Observable<Body<WASU_Data<SmallHeartBody>>> smallexperienceList(@retrofit2.http.Body HashMap params);

        /**
         * Wish detail lookup by id.
         */
        @POST("smallwish/detail")
        Observable<Body<MeetingOutData<SmallWishBody>>> smallwishDetail(@retrofit2.http.Body HashMap params);

        /**
         * Takes the SmallWishBody bean as the body.
         */
        @POST("smallwish/add")
        Observable<Body<Object>> smallwishAdd(@retrofit2.http.Body SmallWishBody params);

        /**
         * Receives the claim map with its fixed type 3.
         */
        @POST("smallwish/edit")
        Observable<Body<Object>> smallwishEdit(@retrofit2.http.Body HashMap params);

        /**
         * Shared by the three wish list wrappers, each with its own filter key.
         */
        @POST("smallwish/list")
        Observable<Body<WASU_Data<SmallWishBody>>> smallwishList(@retrofit2.http.Body HashMap params);

        /**
         * Member list used by userList with its fixed partyStatus.
         */
        @POST("user/list")
        Observable<Body<WASU_Data<UserBody>>> userList(@retrofit2.http.Body HashMap params);

        /**
         * Report list filtered by the jubaotopic key.
         */
        @POST("jubao/list")
        Observable<Body<WASU_Data<Object>>> jubaoList(@retrofit2.http.Body HashMap params);

        /**
         * Report detail, decoded as an untyped WASU_Data<Object>.
         */
        @POST("jubao/details")
        Observable<Body<WASU_Data<Object>>> jubaoDetails(@retrofit2.http.Body HashMap params);

        /**
         * Study meeting list filtered by the theme key.
         */
        @POST("stumeeting/list")
        Observable<Body<WASU_Data<StumeetingBean>>> stumeetingList(@retrofit2.http.Body HashMap params);

        /**
         * Study meeting detail, keyed by mid in the wrapper.
         */
        @POST("stumeeting/details")
        Observable<Body<WASU_Data<Object>>> stumeetingDetails(@retrofit2.http.Body HashMap params);

        /**
         * The path ends in getlist rather than the list used by the other topic modules.
         */
        @POST("sreachtopic/getlist")
        Observable<Body<WASU_Data<SearchTopicBean>>> sreachtopicList(@retrofit2.http.Body HashMap params);

        /**
         * Topic detail, decoded as an untyped WASU_Data<Object>.
         */
        @POST("sreachtopic/details")
        Observable<Body<WASU_Data<Object>>> sreachtopicDetails(@retrofit2.http.Body HashMap params);

        /**
         * Study plan list filtered by contentplan.
         */
        @POST("stuplan/list")
        Observable<Body<WASU_Data<StudyPlanBean>>> stuplanList(@retrofit2.http.Body HashMap params);

        /**
         * People in a study plan, keyed by sid in the wrapper.
         */
        @POST("stuplan/people")
        Observable<Body<WASU_Data<UserBody>>> stuplanPeople(@retrofit2.http.Body HashMap params);

        /**
         * 入党申请
         */
        @POST("user/applyForJoin")
        Observable<Body<WASU_Data<Object>>> applyForJoin(@retrofit2.http.Body ApplyBody body);

        /**
         * 典型案件
         */
        @POST("caseinfoimp/list")
        Observable<Body<WASU_Data<CaseInfoBean>>> caseinfoimpList(@retrofit2.http.Body HashMap params);

        /**
         * 典型案件详情
         */
        @POST("caseinfoimp/lookdetails")
        Observable<Body<MeetingOutData<CaseInfoBean>>> lookdetails(@retrofit2.http.Body HashMap params);

        /**
         * 典型案例列表
         */
        @POST("caseinfo/list")
        Observable<Body<WASU_Data<CaseInfoBean>>> caseInfoList(@retrofit2.http.Body HashMap params);

        /**
         * 典型案例详情
         */
        @POST("caseinfo/details")
        Observable<Body<MeetingOutData<CaseInfoBean>>> caseInfoDetails(@retrofit2.http.Body HashMap params);


        /**
         * 晒风采列表
         */
        @POST("show/showList")
        Observable<Body<WASU_Data<MemberStyleBean>>> showList(@retrofit2.http.Body HashMap params);

        /**
         * 晒风采详情
         */
        @POST("show/toshowView")
        Observable<Body<MemberShowDetailBean>> toshowView(@retrofit2.http.Body HashMap params);

        /**
         * 晒风采评论
         */
        @POST("show/comment")
        Observable<Body<WASU_Data<Object>>> showComment(@retrofit2.http.Body HashMap params);

        /**
         * 晒风采点赞
         */
        @POST("show/praise")
        Observable<Body<WASU_Data<Object>>> showPraise(@retrofit2.http.Body HashMap params);

        /**
         * 缴党费
         */
        @POST("dues/toPaidView")
        Observable<Body<WASU_Data<Object>>> toPaidView(@retrofit2.http.Body HashMap params);

        /**
         * 处分列表
         */
        @POST("badAction/badActionList")
        Observable<Body<WASU_Data<BadActionBean>>> badActionList(@retrofit2.http.Body HashMap params);

        /**
         * 处分记录
         */
        @POST("badAction/list")
        Observable<Body<WASU_Data<BadActionDetailListBody>>> badAction(@retrofit2.http.Body HashMap params);

        /**
         * Organisation choices for dues, requested with an empty body by orgSelect.
         */
        @POST("dues/orgSelect")
        Observable<Body<WASU_Data<Object>>> orgSelect(@retrofit2.http.Body HashMap params);

        /**
         * 党费缴纳
         */
        @POST("dues/countList/search")
        Observable<Body<WASU_Data<Object>>> searchPayMoney(@retrofit2.http.Body HashMap params);

        /**
         * 组织信息
         */
        @POST("organization/info")
        Observable<Body<WASU_Data<Object>>> organizationInfo(@retrofit2.http.Body HashMap params);

        /**
         * 根据Id查用户数据
         */
        @POST("org/view/{id}")
        Observable<Body<OrgBody_Cili>> organizationMember(@Path("id") String id);

        /**
         * 会议活动报名查询
         */
        @POST("actapply/list")
        Observable<Body<WASU_Data<MeetListBody>>> reportActList(@retrofit2.http.Body HashMap params);

        /**
         * 会议活动报名查询
         */
        @POST("actapply/findmeetact")
        Observable<Body<WASU_Data<ReportedActiveTypeOne>>> actionDetailQuery(@retrofit2.http.Body HashMap params);

        /**
         * 教育活动报名
         */

        @POST("educationActivities/apply")
        Observable<Body<Object>> educationApply(@retrofit2.http.Body HashMap params);
        /**
         * 教育活动签到
         */

        @POST("educationActivities/sign")
        Observable<Body<Object>> educationSign(@retrofit2.http.Body HashMap params);
        /**
         * 教育活动详情  返回jsonObject
         */
        @POST("educationActivities/queryActivities")
        Observable<Body<MeetingOutData<Object>>> themequeryActivities(@retrofit2.http.Body HashMap params);
        /**
         * 教育类型列表
         */
        @POST("educationActivities/query2")
        Observable<Body<WASU_Data<ThemeEducationBody>>> educationActList(@retrofit2.http.Body HashMap params);

        /**
         * 消息新增
         */
        @POST("message/add")
        Observable<Body<Object>> messageAdd(@retrofit2.http.Body HashMap params);

        /**
         * 教育列表
         */
        @POST("user/education")
        Observable<Body<WASU_Data<EducationBody>>> educationList(@retrofit2.http.Body HashMap params);


    }


}
