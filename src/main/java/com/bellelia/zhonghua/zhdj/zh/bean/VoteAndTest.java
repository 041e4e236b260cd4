/*
 * Holds vote and paper statistics: VoteAndTest wraps one VoteStats, whose voteNum and paperNum are
 * each a VoteCounter carrying in, end and up as strings. Counters default to "0", while
 * votePaperNum and both VoteStats fields stay null until set. Both inner classes are non-static
 * and need an enclosing VoteAndTest instance to be created.
 */
package com.bellelia.zhonghua.zhdj.zh.bean;

public class VoteAndTest {
    private VoteStats votePaperNum;

    public VoteStats getVotePaperNum() {
        return votePaperNum;
    }

    public void setVotePaperNum(VoteStats votePaperNum) {
        this.votePaperNum = votePaperNum;
    }

    public class VoteStats{
        private VoteCounter voteNum;
        private VoteCounter paperNum;

        public VoteCounter getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(VoteCounter voteNum) {
            this.voteNum = voteNum;
        }

        public VoteCounter getPaperNum() {
            return paperNum;
        }

        public void setPaperNum(VoteCounter paperNum) {
            this.paperNum = paperNum;
        }
    }
    public class VoteCounter{
        private String in;
        private String end;
        private String up;

        public VoteCounter() {
            in="0";
            end="0";
            up="0";
        }

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }
    }
}
