/*
 * Groups the UserBody records for five committee roles, one field per role. No field is
 * initialised, so each getter returns null until its setter is called, and callers must check
 * before reading a role.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

public class UnionMainMemberBody {
    private UserBody secretary;//党委书记
    private UserBody deputySecretary;//党委副书记
    /**
     * Each role holds one UserBody, so a role with several holders keeps only the last one set.
     */
    private UserBody committeeMember;//委员
    private UserBody disciplinaryCommittee;//纪律检查委员会
    private UserBody publicitySecretary;//宣传委员

    public UserBody getSecretary() {
        return secretary;
    }

    /**
     * Replaces any earlier value; passing null clears the role.
     */
    public void setSecretary(UserBody secretary) {
        this.secretary = secretary;
    }

    public UserBody getDeputySecretary() {
        return deputySecretary;
    }

    public void setDeputySecretary(UserBody deputySecretary) {
        this.deputySecretary = deputySecretary;
    }

    public UserBody getCommitteeMember() {
        return committeeMember;
    }

    public void setCommitteeMember(UserBody committeeMember) {
        this.committeeMember = committeeMember;
    }

    public UserBody getDisciplinaryCommittee() {
        return disciplinaryCommittee;
    }

    public void setDisciplinaryCommittee(UserBody disciplinaryCommittee) {
        this.disciplinaryCommittee = disciplinaryCommittee;
    }

    public UserBody getPublicitySecretary() {
        return publicitySecretary;
    }

    public void setPublicitySecretary(UserBody publicitySecretary) {
        this.publicitySecretary = publicitySecretary;
    }
}
