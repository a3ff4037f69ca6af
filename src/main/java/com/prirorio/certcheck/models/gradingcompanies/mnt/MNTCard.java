/*
 * Holds one MNT verification lookup result as a Gson-mapped model: each private field is bound to
 * a snake_case JSON key through @SerializedName. MNT_EndpointInterface returns this type from its
 * form POST, so a converter that honours these annotations fills it from the response body. Every
 * value sits in its own wrapper type rather than a primitive or String. Getters and setters only
 * read and write the fields with no validation, and toString renders them in a fixed order for
 * logging.
 */
package com.prirorio.certcheck.models.gradingcompanies.mnt;

import androidx.annotation.Keep;

import app.grading2.GradingCard;

import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.Expose;

@Keep
public class MNTCard extends GradingCard {

    @SerializedName("card_no")
    @Expose
    private CardNo cardNo;

    @SerializedName("company")
    @Expose
    private Company company;

    /**
     * The final grade is stored separately from the four subgrades that follow (center, corners,
     * edges, surface); nothing here derives one from the others.
     */
    @SerializedName("final_grade")
    @Expose
    private FinalGrade finalGrade;

    @SerializedName("grade_center")
    @Expose
    private GradeCenter gradeCenter;

    @SerializedName("grade_corners")
    @Expose
    private GradeCorners gradeCorners;

    @SerializedName("grade_edges")
    @Expose
    private GradeEdges gradeEdges;

    @SerializedName("grade_surface")
    @Expose
    private GradeSurface gradeSurface;

    @SerializedName("id")
    @Expose
    private Id id;

    @SerializedName("player")
    @Expose
    private Player player;

    @SerializedName("serial_no")
    @Expose
    private SerialNo serialNo;

    @SerializedName("set_name")
    @Expose
    private SetName setName;

    @SerializedName("sport_id")
    @Expose
    private SportId sportId;

    @SerializedName("subset_name")
    @Expose
    private SubsetName subsetName;

    @SerializedName("year")
    @Expose
    private Year year;

    
    /**
     * Getters hand back the stored wrapper object itself, or null when the response lacked that
     * key, so callers must null-check before reading inside it.
     */
    public CardNo getCardNo(){
        return this.cardNo;
    }

    public Company getCompany(){
        return this.company;
    }

    public FinalGrade getFinalGrade(){
        return this.finalGrade;
    }

    public GradeCenter getGradeCenter(){
        return this.gradeCenter;
    }

    public GradeCorners getGradeCorners(){
        return this.gradeCorners;
    }

    public GradeEdges getGradeEdges(){
        return this.gradeEdges;
    }

    public GradeSurface getGradeSurface(){
        return this.gradeSurface;
    }

    public Id getId(){
        return this.id;
    }

    public Player getPlayer(){
        return this.player;
    }

    public SerialNo getSerialNo(){
        return this.serialNo;
    }

    public SetName getSetName(){
        return this.setName;
    }

    public SportId getSportId(){
        return this.sportId;
    }

    public SubsetName getSubsetName(){
        return this.subsetName;
    }

    public Year getYear(){
        return this.year;
    }

    /**
     * Setters assign without checks, so passing null clears the field.
     */
    public void setCardNo(CardNo cardNo){
        this.cardNo = cardNo;
    }

    public void setCompany(Company company){
        this.company = company;
    }

    public void setFinalGrade(FinalGrade finalGrade){
        this.finalGrade = finalGrade;
    }

    public void setGradeCenter(GradeCenter gradeCenter){
        this.gradeCenter = gradeCenter;
    }

    public void setGradeCorners(GradeCorners gradeCorners){
        this.gradeCorners = gradeCorners;
    }

    public void setGradeEdges(GradeEdges gradeEdges){
        this.gradeEdges = gradeEdges;
    }

    public void setGradeSurface(GradeSurface gradeSurface){
        this.gradeSurface = gradeSurface;
    }

    public void setId(Id id){
        this.id = id;
    }

    public void setPlayer(Player player){
        this.player = player;
    }

    public void setSerialNo(SerialNo serialNo){
        this.serialNo = serialNo;
    }

    public void setSetName(SetName setName){
        this.setName = setName;
    }

    public void setSportId(SportId sportId){
        this.sportId = sportId;
    }

    public void setSubsetName(SubsetName subsetName){
        this.subsetName = subsetName;
    }

    public void setYear(Year year){
        this.year = year;
    }

    /**
     * Fields print in identity-then-grade order rather than declaration order. String
     * concatenation turns any null field into the text null, so a sparse response still prints.
     */
    @Override
    public String toString(){
        return "MNTCard{" +
                "id=" + id +
                ", sportId=" + sportId +
                ", year=" + year +
                ", company=" + company +
                ", setName=" + setName +
                ", player=" + player +
                ", cardNo=" + cardNo +
                ", serialNo=" + serialNo +
                ", subsetName=" + subsetName +
                ", gradeCorners=" + gradeCorners +
                ", gradeCenter=" + gradeCenter +
                ", gradeEdges=" + gradeEdges +
                ", gradeSurface=" + gradeSurface +
                ", finalGrade=" + finalGrade +
                "}";
    }

}
