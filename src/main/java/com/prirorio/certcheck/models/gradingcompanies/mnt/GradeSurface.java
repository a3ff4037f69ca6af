package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "grade_surface" value. */
public class GradeSurface extends MntValue<Double> {
}
