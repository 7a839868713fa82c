// Stand-in for the IronSource mediation SDK: the placement a reward or click belongs to.
package com.ironsource.mediationsdk.model;

public class Placement {
}
