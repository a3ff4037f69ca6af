package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "grade_corners" value. */
public class GradeCorners extends MntValue<Double> {
}
