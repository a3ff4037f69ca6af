package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "final_grade" value. */
public class FinalGrade extends MntValue<Double> {
}
