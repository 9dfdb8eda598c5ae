/*
 * Holds the wheel page: the rules text, lottery_count and stb as Strings, the recent winners as
 * LotteriesBean rows, and the prizes as AwardsBean entries with award_id, name and image. Both
 * lists are null when their keys are absent.
 */
package com.alvatix.stoneguest.ui.Bean;

import java.util.List;

/** The result of lucky_wheel_page (LuckyTurntableActivity). */
public class LuckyWheel {
    private String rules;
    private String lottery_count;
    private String stb;
    private List<LotteriesBean> lotteries;
    /**
     * Nothing here limits this list to eight entries; its size is whatever the reply holds.
     */
    private List<AwardsBean> awards;

    public String getRules() { return rules; }
    public String getLottery_count() { return lottery_count; }
    public String getStb() { return stb; }
    public List<LotteriesBean> getLotteries() { return lotteries; }
    public List<AwardsBean> getAwards() { return awards; }

    /** One of the eight prizes of the wheel. */
    public static class AwardsBean {
        private String award_id;
        private String name;
        private String image;

        public String getAward_id() { return award_id; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }
}
