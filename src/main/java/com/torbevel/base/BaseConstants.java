/*
 * Holds the server endpoint addresses as string constants. Interface fields are implicitly public,
 * static and final, so any class can read them by name. Every endpoint appends a path to one of
 * two bases: URL1 is the server root and URL is its App/ path. MsgCircle_URL is a third base
 * derived from URL1. Each value concatenates constants, so each is a compile-time constant copied
 * into the classes that use it, and a changed base takes effect only once those classes are
 * rebuilt.
 */
package com.torbevel.base;

public interface BaseConstants {

    //用户管理对应的URL
    public String URL1 = "https://app.logistics.example/";
    /**
     * Must keep its trailing slash, because every endpoint below appends a bare name. URL +
     * "Login" gives the App/Login path; without the slash it would fuse into AppLogin.
     */
    public String URL = "https://app.logistics.example/App/";
    public String GetCode_URL = URL + "GetCode";// 获得验证码
    public String Register_URL = URL + "Register";// 注册
    public String Login_URL = URL + "Login";// 登录
    public String ForgetPwd_URL = URL + "ForgetPwd";// 重置密码
    public String UpdateUserInfo_URL = URL + "UpdateUserInfo";// 修改用户信息
    public String UpHeadImages_URL = URL + "UpHeadImages";// 头像保存
    public String AddFavorites_URL = URL + "AddFavorites"; // 添加收藏
    public String MyFavorites_URL = URL + "MyFavorites"; // 我的收藏
    public String AddCar_URL = URL + "AddCar"; // 添加车计算保存
    /**
     * Built on URL1 rather than URL, so the path is Find/ExpertList directly under the root, not
     * under App/. The next two entries follow the same rule.
     */
    public String FindExpertList_URL = URL1 + "Find/ExpertList";//专家列表
    public String SaveSentBack_URL = URL1 + "Find/SaveSentBack";// 提问专家
    public String GetReplyList_URL = URL1 + "Find/GetReplyList";//获取专家回复

    // / *****找货地址*******/
    // 辅助工具
    public String FindGoodsList_URL = URL + "FindGoodsList";//找货列表
    public String FindGoodsDetail_URL = URL + "FindGoodsDetail";//找货详情
    public String MatchingVehicle_URL = URL + "MatchingVehicle";//导入匹配车辆
    public String MatchingGoods_URL = URL + "MatchingGoods";//导入匹配货源
    public String FindMaintenanceList_URL = URL + "FindMaintenanceList";//找修理厂列表
    public String FindMaintenanceDetail_URL = URL + "FindMaintenanceDetail";//找修理厂详情
    public String GetSpecialyer_URL = URL + "GetSpecialyer";//专家信息
    public String FindGasStationList_URL = URL + "FindGasStationList";//找加油站列表
    public String FindGasStationDetail_URL = URL + "FindGasStationDetail";//找加油站详情
    public String FindPickingStationList_URL = URL + "FindPickingStationList";//找接货站列表
    public String FindPickingDetails_URL = URL + "FindPickingDetails";//找接货站详情
    /**
     * Paths are sent exactly as written, case included: this one uses the prefix find/, while its
     * neighbours use Find/.
     */
    public String MapFindEquipment_URL = URL1 + "find/MapFindEquipment";//设备map list
    public String GetSBWl_URL = URL1 + "Find/GetSBWl";//设备详情
    public String GetWlEquipmentDetail_URL = URL1 + "Find/GetWlEquipmentDetail";//维修信息
    /**
     * URL1 + "App/GetLeaseDetail" spells out the App/ prefix that URL already holds. It yields the
     * same string as URL + "GetLeaseDetail".
     */
    public String GetLeaseDetail_URL = URL1 + "App/GetLeaseDetail";//租赁信息
    public String GetMyCircle_URL = URL1 + "MsgCircle/GetMyCircle";//个人视频列表  个人动态
    /**
     * Produces the same string as GetCommentList_URL. MsgCircle_URL is URL1 + "MsgCircle/", and
     * appending "GetCommentList" to it gives URL1 + "MsgCircle/GetCommentList".
     */
    public String GetMyCommentList_URL = URL1 + "MsgCircle/GetCommentList"; //个人动态视频评论列表
    public String GetUserLeaseList_URL = URL1 + "App/GetLeaseList";//租赁管理
    public String SearchSuranceList_URL = URL1 + "find/SearchSuranceList";
    public String GetSuranceIndex_URL = URL1 + "Find/GetSuranceIndex";//业务交流人员列表
    public String SuranceDetail_URL = URL1 + "Find/SuranceDetail";//保险详情
    public String ExpertReply_URL = URL1 + "Find/ExpertReply";//保险专家回复问题
    public String Lease_URL = URL1 + "App/Lease";//租赁发布
    public String FindBiddingList_URL = URL + "FindBiddingList";//招标列表
    public String FindBiddingDetail_URL = URL + "FindBiddingDetail";//招标详情
    public String MapFindCompanyList_URL = URL + "MapFindCompanyList";//公司Map
    public String MapFindTerminalList_URL = URL + "MapFindTerminalList";//公司终端Map
    public String FindVehicleList_URL = URL + "FindVehicleList";//车辆列表
    public String FindVehicleDetail_URL = URL + "FindVehicleDetail";//车辆详情
    public String FindCompanyList_URL = URL + "FindCompanyList";//公司列表
    public String FindExpressList_URL = URL + "FindExpressList";//快递网点列表
    public String FindExpressDetail_URL = URL + "FindExpressDetail";//快递网点详情
    public String FindFinancialList_URL = URL + "FindFinancialList";//金融机构列表
    public String FindFinanceDetail_URL = URL + "FindFinanceDetail";//金融机构详情
    public String FindLogisticsParkList_URL = URL + "FindLogisticsParkList";//物流园列表
    public String FindLogisticsParkDetail_URL = URL + "FindLogisticsParkDetail";//物流园详情
    public String FindResumeList_URL = URL + "FindResumeList";//求职列表
    public String FindResumeDetail_URL = URL + "FindResumeDetail";//求职详情
    public String FindEmploymentList_URL = URL + "FindEmploymentList";//招工列表
    public String FindEmploymentDetail_URL = URL + "FindEmploymentDetail";//招工详情
    public String FindTransPriceList_URL = URL + "FindTransPriceList";//运价列表
    /**
     * Another URL1 entry, with paths Find/infoindex and find/GetinfoDetail. The two differ in the
     * case of their prefix.
     */
    public String FindInformationList_URL = URL1 + "Find/infoindex";//资讯列表
    public String FindInformationDetails_URL = URL1 + "find/GetinfoDetail";//资讯详情
    public String FindVehicleInsuranceList_URL = URL + "FindVehicleInsuranceList";//车险列表
    public String FindVehicleInsuranceDetail_URL = URL + "FindVehicleInsuranceDetail";//车险详情
    public String MapFindVehicleInsuranceList_URL = URL + "MapFindVehicleInsuranceList";//车险map列表
    public String MapFindVehicleList_URL = URL + "MapFindVehicleList";//找车map列表
    public String MapFindGoodsList_URL = URL + "MapFindGoodsList";//找货map列表
    public String MapFindMaintenanceList_URL = URL + "MapFindMaintenanceList";// 修理厂地图
    public String MapFindPickingStationList_URL = URL + "MapFindPickingStationList";// 接货站
    public String MapFindGasStationList_URL = URL + "MapFindGasStationList";// 加油站
    public String MapFindStorageList_URL = URL + "MapFindStorageList";// 仓储
    public String MapFindDistributionCenterList_URL = URL + "MapFindDistributionCenterList";// 配送中心
    public String MapFindFinancialList_URL = URL + "MapFindFinancialList";// 金融机构
    public String MapFindLogisticsParkList_URL = URL + "MapFindLogisticsParkList";// 物流园
    public String MapFindExpressList_URL = URL + "MapFindExpressList";// 快递网点
    public String FindStorageDetail_URL = URL + "FindStorageDetail";//仓储详情
    public String FindStorageList_URL = URL + "FindStorageList";//仓储列表
    public String FindDistributionCenterList_URL = URL + "FindDistributionCenterList";//配送中心列表
    public String FindDistributionCenterDetail_URL = URL + "FindDistributionCenterDetail";//配送中心详情
    public String MatchingGoodsList_URL = URL + "MatchingGoodsList";// 匹配货源列表
    public String AllPublishAudio_URL = URL + "AllPublishAudio";//音频上传
    //发现>>圈友会
    public String MsgCircle_URL = URL1 + "MsgCircle/";
    /**
     * MsgCircle_URL must be declared above these lines. Initialisers referring to a field declared
     * later by its simple name do not compile.
     */
    public String GetCommentList_URL = MsgCircle_URL + "GetCommentList";
    public String UpImgArr_URL = MsgCircle_URL + "UpImgArr";
    public String UpMedia_URL = MsgCircle_URL + "UpMedia";
    //交流信息
    public String FindExchenge_URL = URL1 + "Find/ComuniInfo";//交流信息
    //专家在线
    public String FindExpertonline_URL = URL1 + "Find/Specialyer";
    public String FindTerminalList_URL = URL + "FindTerminalList";//物流终端
    public String FindTerminalDetail_URL = URL + "FindTerminalDetail";//物流终端详情
    //我的发布
    public String MyPublish_URL = URL + "MyPublish";
    public String FindLogisticsRailWayList_URL = URL + "FindLogisticsRailWayList";//物流专线列表
    public String FindLogisticsRailWayDetail_URL = URL + "FindLogisticsRailWayDetail";//物流专线详情
    // 我的货源
    public String MyGoodsDetail_URL = URL + "MyGoodsDetail";//我的货源详情
    public String MyVehicleDetail_URL = URL + "MyVehicleDetail";// 我的车辆详情
    //圈友会评论列表和删除
    public String DelComment_URL = URL1 + "MsgCircle/DelComment";
    public String DelMsgCircle_URL = URL1 + "MsgCircle/DelMsgCircle";
    public String MsgCircleGetCircleData_URL = URL1 + "MsgCircle/GetCircleData";

    /**** 我的匹配货源列表 */
    public String MyMatchingGoodsList_URL = URL + "MyMatchingGoodsList";
    /**** 我的匹配车辆列表 */
    public String MyMatchingVehicleList_URL = URL + "MyMatchingVehicleList";
    /**** 用户端匹配货源列表 */
    public String GetUserMatchingGoodsList_URL = URL + "GetUserMatchingGoodsList";
    /**
     * **货源管理删除接口
     */
    public String DeleteMatchingVehicle_URL = URL + "DeleteMatchingVehicle";

}
