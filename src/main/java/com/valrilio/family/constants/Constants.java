/*
 * Holds the server base address and the relative request paths the app uses. The paths are grouped
 * by feature: schools and grades, devices and bracelets, course records and alarms, course work,
 * student and teacher home data, login, WeChat preview and the classroom camera. Each path starts
 * with a slash and HOST has none at its end, so joining the two yields exactly one separator. A
 * few entries are not final and can be changed at runtime.
 */
package com.valrilio.family.constants;

public class Constants {

    /**
     * Not final, so code may reassign it at runtime, and any value built from it afterwards sees
     * the new address.
     */
    public static String HOST = "http://server.example/saas";


    /**
     * Most paths below begin with the same service segment; only the classroom camera group uses a
     * different one.
     */
    public static final String app_common_getSchoolList = "/gestepar-app-b/app/common/getSchoolList";



    public static final String get_app_common_getdygList = "/gestepar-app-b/app/common/getdygList";

    public static final String vdeio_signsData_getSignsData = "/gestepar-app-b/app/student/getSignsData";


    public static final String app_device_studentBraceletListBy = "/gestepar-app-b/app/device/studentBraceletListBy";

    /**
     * Ends in a slash, so whatever is appended becomes the last path segment; the other entries
     * ending in a slash work the same way.
     */
    public static final String app_device_teacherBraceletInfo_id = "/gestepar-app-b/app/device/teacherBraceletInfo/";

    public static final String get_app_grade_list = "/gestepar-app-b/app/grade/list";

    //获取app 的最新版本信息
    public static final String get_apkversion_version_getLastVersionInfo = "/gestepar-app-b/apkversion/version/getLastVersionInfo";


    //判断当前服务器系统时间戳
    public static final String common_getSystemTimeMillis = "/gestepar-app-b/common/getSystemTimeMillis";

    //设备
    public static final String get_app_device_currentAlarmList = "/gestepar-app-b/app/device/currentAlarmList";
    /**
     * These three device paths differ only in their suffix; the post and put prefixes appear only
     * in the names, so the strings themselves carry no HTTP method and the caller must choose it.
     */
    public static final String post_app_device_add = "/gestepar-app-b/app/device/add";
    public static final String post_app_device = "/gestepar-app-b/app/device";
    public static final String put_app_device_id = "/gestepar-app-b/app/device/";

    /**
     * The name mentions course record, but the path sits under the index segment.
     */
    public static final String get_course_record_listToday = "/gestepar-app-b/index/listTodayCourse";
    public static final String get_course_record_listStudentSportInfo = "/gestepar-app-b/course/record/listStudentSportInfo";
    public static final String get_course_record2_list = "/gestepar-app-b/course/record2/list";
    /**
     * Holds the same string as app_teacher_courseSchedulelist; they are separate constants, so
     * editing one leaves the other unchanged.
     */
    public static final String get_app_my_courseSchedulelist ="/gestepar-app-b/app/teacher/courseSchedulelist";

    public static final String get_getAppInfo = "/gestepar-app-b/getAppInfo";
    //当前报警
    public static final String get_app_alarm_currentAlarmList = "/gestepar-app-b/app/alarm/currentAlarmList";
    //历史报警
    public static final String get_app_alarm_historyAlarmList = "/gestepar-app-b/app/alarm/historyAlarmList";
    //已处理
    public static final String put_app_alarm_alarmHandled_ids = "/gestepar-app-b/app/alarm/alarmHandled/";




    //上完课的记录,查看本次课程中的某个学生的数据，实时数据列表
    public static final String get_app_course_record_listCourseLiveData_id = "/gestepar-app-b/course/record/listCourseLiveData";
    /**
     * Has no trailing slash, so appending an id directly would merge it into the last segment.
     */
    public static final String get_app_course_record_listHistory = "/gestepar-app-b/course/record/listHistory";
    //之前课程记录列表
    public static final String get_app_course_record_listCourseStudentSport = "/gestepar-app-b/course/record/listCourseStudentSport";
    //查看本次课程中的某个学生的数据，历史数据分析
    public static final String get_app_course_record_analyse_id = "/gestepar-app-b/course/record/analyseData";
    //课堂中的学生的当前数据。
    public static final String get_app_course_record_listCourseHeartRate_id = "/gestepar-app-b/course/record/listCourseHeartRate";
    //上课中，大于或者小于某个心率的警报人数
    public static final String get_app_course_record_getCourseAlarmTimes_id = "/gestepar-app-b/course/record/getCourseAlarmTimes/";

    //学生端获取学生实时数据
    public static final String get_app_course_record_getStudentSignData = "/gestepar-app-b/app/course/record/getStudentSignData";
    //学生端获取学生历史数据
    public static final String get_app_course_record_getStudentSignLiveData = "/gestepar-app-b/app/course/record/getStudentSignLiveData";
    //学生首页 心率基本信息
    public static final String get_stu_student_getStudentInfo_id = "/gestepar-app-b/app/student/getStudentInfo/";

    //*************************************课程作业**************************
    public static final String get_app_courseWork_getSportTypeList = "/gestepar-app-b/app/courseWork/getSportTypeList";
    public static final String get_app_courseWork_getCollegeList = "/gestepar-app-b/app/courseWork/getCollegeList";//高校接口
    public static final String post_app_courseWork_saveWork = "/gestepar-app-b/app/courseWork/saveWork";//保存作业
    public static final String post_app_courseWork_videoUpload = "/gestepar-app-b/app/courseWork/videoUpload";//上传视频
    /**
     * Differs from post_courseWork_getCourseWorkRecordList only by the Stu in its last segment.
     */
    public static final String post_app_courseWork_getStuCourseWorkRecordList = "/gestepar-app-b/app/courseWork/getStuCourseWorkRecordList";//获取作业记录列表(学生端使用)
    public static final String post_app_courseWork_updateCourseWorkRecord = "/gestepar-app-b/app/courseWork/updateCourseWorkRecord";//更新作业，用于批改作业
    public static final String post_app_courseWork_runTrajectoryUpload = "/gestepar-app-b/app/courseWork/runTrajectoryUpload";//作业里更新距离，设备ID，学生ID
    public static final String post_courseWork_getCourseWorkRecordList = "/gestepar-app-b/app/courseWork/getCourseWorkRecordList";


    //运动手环
    public static final String app_student_studentBraceletList = "/gestepar-app-b/app/student/studentBraceletList";
    /**
     * Same string as get_app_my_courseSchedulelist above.
     */
    public static final String app_teacher_courseSchedulelist = "/gestepar-app-b/app/teacher/courseSchedulelist";
    public static final String app_student_listStudentSportInfo = "/gestepar-app-b/app/student/listStudentSportInfo";
    /**
     * Same string as get_stu_student_getStudentInfo_id; both end in a slash for an appended
     * segment.
     */
    public static final String app_student_getStudentInfo_id = "/gestepar-app-b/app/student/getStudentInfo/";
    public static final String app_teacher_lessonTimeList = "/gestepar-app-b/app/teacher/lessonTimeList";

    /**
     * The only path here under the userTeacher segment.
     */
    public static final String post_login = "/gestepar-app-b/userTeacher/login";//登录
    /**
     * This path and the send-code path below are not final, unlike the login path above, so they
     * can be reassigned like HOST.
     */
    public static String put_app_validateCode_login = "/gestepar-app-b/app/validateCode/login";//验证码登录
    public static String put_app_validateCode_sendSMS = "/gestepar-app-b/app/validateCode/sendSMS";//发送验证码
    /**
     * These app/student paths share their last segment with the app/course/record ones above, so
     * choose by prefix and not by the name's ending.
     */
    public static final String get_app_student_getStudentSignData = "/gestepar-app-b/app/student/getStudentSignData";//学生首页实时数据
    public static final String get_app_student_getStudentSignLiveData = "/gestepar-app-b/app/student/getStudentSignLiveData";//学生首页历史数据
    public static final String app_teacher_getTeacherSignData = "/gestepar-app-b/app/teacher/getTeacherSignData";//教师首页实时数据


    //微信端微信预览
    public static final String post_wechat_classCourse_search =  "/gestepar-app-b/wechat/classCourse/search";//班级课程查询列表
    /**
     * WeChat preview paths sit under a wechat segment instead of app.
     */
    public static final String post_wechat_courseRecord_query =  "/gestepar-app-b/wechat/courseRecord/query";//课程概览数据查询及数据
    public static final String post_wechat_courseRecord_list =  "/gestepar-app-b/wechat/courseRecord/list";//修课数据查询

    //***********************   智慧教室  ********************************
    //获取视频播放地址
    public static final String post_classroomVedio_selectCourseVide = "/gestepar-camera-b/classroomVedio/selectCourseVide";
    //通过课程记录主键id查询视频开始录制时间
    public static final String post_classroomVedio_selectByCourseRecordId = "/gestepar-camera-b/classroomVedio/selectByCourseRecordId";
    //开始录制
    public static final String post_classroomVedio_startClassroomREC = "/gestepar-camera-b/classroomVedio/startClassroomREC";
    //结束录制
    public static final String post_classroomVedio_endClassroomREC = "/gestepar-camera-b/classroomVedio/endClassroomREC";
    /**
     * A request code rather than a path; it fits in the lower 16 bits that Android fragments allow
     * for activity request codes.
     */
    public static final int REQUEST_CODE_VIDEO = 23456;//录制视频
}
