/*
 * Carries the reply to joining a competitive game: a record id, three long time values and the
 * questions. The nested DataBean is also the base of CasualBean.DataBean, so changing its fields
 * changes the question type of both game modes. All members are plain accessors, and nothing
 * relates the times to each other or checks the list.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 参与竞技比赛: the participation record, the play's start and end (epoch ms), the time left and
 * the questions.
 */
public class CompetitiveGamesBean {
    private String participationRvecordId;
    /**
     * Both are epoch milliseconds, so the play's length is their difference. For example, 1000 and
     * 61000 give 60000 ms, which is one minute.
     */
    private long startTimeStamp;
    private long timeStamp;
    private long timer;
    private List<DataBean> data;

    public String getParticipationRvecordId() {
        return participationRvecordId;
    }

    public void setParticipationRvecordId(String participationRvecordId) {
        this.participationRvecordId = participationRvecordId;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 题目: the question (text, or a picture URL), its answer and the comma-separated characters
     * offered as tiles.
     */
    public static class DataBean {
        private String questionContent;
        private String questionAnswer;
        /**
         * One string, not a list, so a caller splits it on commas to get the tiles. For example,
         * "a,b,c" gives three tiles.
         */
        private String words;

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getQuestionAnswer() {
            return questionAnswer;
        }

        public void setQuestionAnswer(String questionAnswer) {
            this.questionAnswer = questionAnswer;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
