// Stand-in for the Alipay security SDK's DataReportRequest (a device-data report), which Maven Central does not serve.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String os, rpcVersion, bizType;
    public Map<String, String> bizData, deviceData;
}
