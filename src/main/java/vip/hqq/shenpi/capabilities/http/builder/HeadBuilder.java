/*
 * Builds a HEAD request from the GET builder's url, tag, params, headers and id by passing them to
 * OtherRequest, with null for its first two arguments.
 */
package vip.hqq.shenpi.capabilities.http.builder;

import vip.hqq.shenpi.capabilities.http.request.OtherRequest;
import vip.hqq.shenpi.capabilities.http.request.RequestCall;

/***
 * HEAD-builder类，extends GET
 */
public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
