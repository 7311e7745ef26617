package com.torsaren.sdk.model

/** The body of the analysis-limits endpoint; no caller reads a field of it. */
class AnalysisLimits
