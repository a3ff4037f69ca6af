/*
 * Mutable holder for one grading company's name, code, contact details, links and logo resource.
 * It is filled through its setters and read back through its getters, and it does no validation.
 */
package app.grading;

public class GradingInfo {

    private String fullName; // full company name
    private String code; // e. g. KSA
    /**
     * Stays 0 unless set, because it is a primitive int; the String fields stay null until set.
     */
    private int logoRes; // logo image resource ID
    private String phone;
    private String email;
    private String homepageLink;
    private String gradingScaleLink;

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGradingScaleLink() {
        return gradingScaleLink;
    }

    public String getHomepageLink() {
        return homepageLink;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getPhone() {
        return phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGradingScaleLink(String gradingScaleLink) {
        this.gradingScaleLink = gradingScaleLink;
    }

    public void setHomepageLink(String homepageLink) {
        this.homepageLink = homepageLink;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
