package com.huawei.sqm.app;

import com.huawei.sqm.util.SpringUtils;

import java.lang.reflect.Method;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.util.ReflectionUtils;

/**
 * The start: plays the platform container's part. Loads the project's Spring context
 * (applicationContext.xml), marks SpringUtils initialised and serves the template resource over
 * HTTP on 127.0.0.1:{@code sqm.http.port} (default 18081).
 */
public final class SqmApplication {
    private static final Logger LOGGER = LoggerFactory.getLogger(SqmApplication.class);

    private final ClassPathXmlApplicationContext context;

    private final Server server;

    private SqmApplication(ClassPathXmlApplicationContext context, Server server) {
        this.context = context;
        this.server = server;
    }

    /**
     * Loads the context and starts Jetty on the given port (0 = any free port).
     */
    public static SqmApplication start(int port) throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
        Server server = null;
        try {
            // The container marks the context ready once refreshed; the setter is package-private.
            Method mark = ReflectionUtils.findMethod(SpringUtils.class, "setContextInitFinished", boolean.class);
            ReflectionUtils.makeAccessible(mark);
            // A null target works only because the setter is static.
            ReflectionUtils.invokeMethod(mark, null, true);
            LOGGER.info("context refreshed, beans: {}", String.join(", ", context.getBeanDefinitionNames()));

            server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            connector.setPort(port);
            server.addConnector(connector);
            ServletContextHandler handler = new ServletContextHandler();
            // The servlet comes from the TemplateResource bean of the loaded context, so the
            // context must be in place before the handler is built.
            handler.addServlet(new ServletHolder(context.getBean(TemplateResource.class).servlet()), "/template/*");
            server.setHandler(handler);
            server.start();
            // getLocalPort gives the bound port, which differs from the one asked for when port 0
            // requested any free port.
            LOGGER.info("serving on http://127.0.0.1:{}/template", connector.getLocalPort());
            return new SqmApplication(context, server);
        } catch (Throwable e) {
            try {
                if (server != null) {
                    server.stop();
                }
            } catch (Exception stopFailure) {
                e.addSuppressed(stopFailure);
            }
            context.close();
            throw e;
        }
    }

    public ClassPathXmlApplicationContext getContext() {
        return context;
    }

    public int getPort() {
        // start adds only this one connector, so index 0 is it, and its local port is the port
        // actually bound.
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /**
     * Stops Jetty and closes the context.
     */
    public void stop() throws Exception {
        // Jetty stops first, so requests end before the beans that serve them are closed.
        server.stop();
        context.close();
    }

    public static void main(String[] args) throws Exception {
        SqmApplication app = start(Integer.getInteger("sqm.http.port", 18081));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                app.stop();
            } catch (Exception e) {
                LOGGER.error("stop failed", e);
            }
        }));
        // join keeps the main thread alive until Jetty stops, for example through the shutdown
        // hook.
        app.server.join();
    }
}
