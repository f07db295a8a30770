/*
 * Adapts TemplateProcessResource to a plain servlet: the anonymous HttpServlet sets the request
 * locale, builds a route key from the HTTP method and path info, and route dispatches that key to
 * the inherited export, import, slice-import, uuid and progress operations. Results go out as JSON
 * through write, which sends nothing once the response is committed. An SqmException from any
 * route becomes a 500 whose body holds errorCode and errorMsg. The finally block clears the
 * per-thread locale, the long-task session key and the locale context, so a pooled thread carries
 * none of them into its next request.
 */
package com.huawei.sqm.app;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.uiframework.MsgContainer;
import com.huawei.sqm.uiframework.fileprocess.resource.TemplateProcessResource;
import com.huawei.sqm.util.ThreadLocalHolder;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * The template resource as the container serves it: GET /template/export?templateName=..,
 * POST /template/import[?testType=..][&uuid=..] (multipart), POST /template/import/slice?testType=..&uuid=..,
 * and the import's progress: GET /template/uuid (a new task uuid for the bspsession cookie) and
 * GET /template/progress?uuid=.. (the task's messages so far).
 */
public class TemplateResource extends TemplateProcessResource {
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateResource.class);

    /**
     * @return the servlet that routes the requests under /template to this resource
     */
    public HttpServlet servlet() {
        // Each call builds a new servlet instance that keeps no state of its own and hands every
        // request to this resource.
        return new HttpServlet() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                // Both locale holders are thread-bound and are set before routing, so messages
                // made during the operation use the client's locale; the finally block resets
                // both.
                ResourceUtil.setRequestLocale(req.getLocale());
                LocaleContextHolder.setLocale(req.getLocale());
                try {
                    // The key joins method and path info, e.g. a GET to /template/export gives
                    // path info /export and the key "GET /export"; a request with no path info
                    // gives "GET null", which falls to the 404 default.
                    route(req.getMethod() + " " + req.getPathInfo(), new HttpContext(req, resp), resp);
                } catch (SqmException e) {
                    // Only SqmException is turned into a JSON error here; IOException and runtime
                    // exceptions propagate to the container.
                    LOGGER.error("request failed: {}", e.getMessage());
                    Map<String, String> error = new HashMap<>();
                    error.put("errorCode", e.getErrCode());
                    error.put("errorMsg", e.getMessage());
                    // If the operation already committed the response, write drops this error body
                    // and the client gets no JSON error.
                    write(resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, JsonUtil.toJson(error));
                } finally {
                    ResourceUtil.setRequestLocale(null);
                    // Removed on every request, including those that never set it, so a reused
                    // thread cannot see an earlier request's long-task session.
                    ThreadLocalHolder.INSTANCE.remove("sqm_longTimeTask_session");
                    LocaleContextHolder.resetLocaleContext();
                }
            }
        };
    }

    /**
     * Each case maps one route key to one inherited operation; the import case writes no body
     * here, so its answer is whatever importTemplate does with the context.
     */
    private void route(String route, HttpContext context, HttpServletResponse resp) throws IOException {
        HttpServletRequest req = context.getHttpServletRequest();
        switch (route) {
            case "GET /export":
                Map<String, Object> params = new HashMap<>();
                // Only the first value of each parameter is kept, e.g.
                // ?templateName=a&templateName=b passes templateName=a.
                req.getParameterMap().forEach((name, values) -> params.put(name, values[0]));
                write(resp, HttpServletResponse.SC_OK, JsonUtil.toJson(exportTemplate(context, params)));
                break;
            case "POST /import":
                if (req.getParameter("uuid") != null) {
                    // The client's long-task uuid: the import's progress messages go to it in MsgContainer.
                    MsgContainer.INSTANCE.setThreadLocal(context, req.getParameter("uuid"));
                }
                // testType is null when the query omits it and is passed on unchanged.
                importTemplate(req.getParameter("testType"), context);
                break;
            case "GET /uuid":
                write(resp, HttpServletResponse.SC_OK,
                        JsonUtil.toJson(Collections.singletonMap("uuid", MsgContainer.INSTANCE.getUUID(context))));
                break;
            case "GET /progress":
                write(resp, HttpServletResponse.SC_OK,
                        JsonUtil.toJson(MsgContainer.INSTANCE.getMsg(context, req.getParameter("uuid"))));
                break;
            case "POST /import/slice":
                write(resp, HttpServletResponse.SC_OK,
                        importTemplateBySlice(req.getParameter("testType"), req.getParameter("uuid"), context));
                break;
            default:
                // Unknown paths and known paths with the wrong method both get 404.
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    /**
     * Writes the JSON body unless the resource has already answered (a file download).
     */
    private static void write(HttpServletResponse resp, int status, String json) throws IOException {
        // A committed response has already sent its status and headers, e.g. after a file
        // download; setting them again would have no effect, so nothing is written.
        if (resp.isCommitted()) {
            return;
        }
        resp.setStatus(status);
        resp.setContentType("application/json;charset=UTF-8");
        // The body is encoded as UTF-8 to match the charset declared in the content type.
        resp.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
    }
}
