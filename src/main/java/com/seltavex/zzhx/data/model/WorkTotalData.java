/*
 * Work summary from work/all: three totals plus a list of Work entries, each with a workType and
 * its own counts.
 */
package com.seltavex.zzhx.data.model;

import java.util.List;

/**
 * Function：工作信息
 *
 */
public class WorkTotalData {

    public int finishCount;
    public int processCount;
    public int wiatCount;
    public List<Work> work;

    public class Work {
        public int orderCount;
        public int processing;
        public int unProcess;
        public int workType;
    }
}
