package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "grade_center" value. */
public class GradeCenter extends MntValue<Double> {
}
