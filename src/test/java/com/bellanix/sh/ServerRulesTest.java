package com.bellanix.sh;

import com.bellanix.sh.http.ApiClient;
import com.bellanix.sh.http.ApiStores;
import com.bellanix.sh.model.CanUpdateModel;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.model.bean.CollegeBean;
import com.weltavia.olibs.bean.AddFlowBean;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/** The stand-in back end's rules, seen through the app's own ApiStores. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {
    private ApiStores api;

    @Before
    public void setUp() {
        T.server();
        api = ApiClient.retrofit().create(ApiStores.class);
    }

    @Test
    public void aLiveIsBookedOnceAndOnlyByAKnownUser() {
        assertEquals("0", api.appointLive("u3", "l4").blockingFirst().getStatus());
        assertEquals("不可重复预约", api.appointLive("u3", "l4").blockingFirst().getMessage());
        assertEquals("2", api.appointLive("nobody", "l4").blockingFirst().getStatus());
    }

    @Test
    public void savedWatchTimeComesBackInTheNextSectionListForThatUserOnly() {
        SaveWatchTimeHwBean bean = new SaveWatchTimeHwBean();
        bean.setToken("u3");
        bean.setSectionId("s8");
        bean.setWatchTime("12");
        bean.setWatchTimeAll("30");
        assertEquals("0", api.SaveWatchTime(bean).blockingFirst().getStatus());
        assertEquals(12, api.courseSectionList("ch5", "u3", 0).blockingFirst().getData().get(0).getWatchTime());
        assertEquals(0, api.courseSectionList("ch5", "u4", 0).blockingFirst().getData().get(0).getWatchTime());
    }

    @Test
    public void flowRunsOutOnceTheWatchedSharesAreTakenOff() {
        api.addFlow(flow("1200", "15")).blockingFirst();
        assertEquals("0", api.singleVideoFlow("u4").blockingFirst().getStatus());
        api.addFlow(flow("1400", "30")).blockingFirst();
        assertEquals("1", api.singleVideoFlow("u4").blockingFirst().getStatus());
    }

    private static AddFlowBean flow(String hwSize, String watched) {
        AddFlowBean bean = new AddFlowBean();
        bean.setCompanyId("tinycorp");
        bean.setHwSize(hwSize);
        bean.setWatchTimeAll("30");
        bean.setWatchTime(watched);
        return bean;
    }

    @Test
    public void videosComeInPagesOfTwelveAndPastTheEndEmpty() {
        assertEquals(12, api.videoList("u1", 2).blockingFirst().getData().size());
        assertEquals(6, api.likeList("u1", 3).blockingFirst().getData().size());
        assertTrue(api.videoList("u1", 4).blockingFirst().getData().isEmpty());
    }

    @Test
    public void unknownUserAndWrongPasswordAreRefused() {
        assertEquals("该手机号未注册", api.login("13900000000", "123456").blockingFirst().getMessage());
        assertEquals("密码错误", api.login("13800000001", "654321").blockingFirst().getMessage());
        assertEquals("1", api.getUserInitInfo("nobody").blockingFirst().getStatus());
    }

    @Test
    public void collegeGivesTheProfessionsCoursesUpToCount() {
        CollegeBean.DataBean all = api.getCollege("", "", "", 5).blockingFirst().getData();
        assertEquals(3, all.getCourselist().size());
        assertEquals(4, all.getLivelist().size());
        List<CourseClassModel.DataBean> one = api.getCollege("临床医学", "", "", 1).blockingFirst().getData().getCourselist();
        assertEquals(1, one.size());
        assertEquals("内科学基础", one.get(0).getName());
        assertEquals("外科护理", api.getCollege("护理学", "", "", 5).blockingFirst().getData().getCourselist().get(0).getName());
    }

    @Test
    public void updateOnlyWhenBelowTheLatestVersion() {
        CanUpdateModel update = api.update(1).blockingFirst();
        assertEquals("0", update.getStatus());
        assertEquals("1.1.0", update.getVersion());
        assertEquals("1", api.update(2).blockingFirst().getStatus());
    }
}
