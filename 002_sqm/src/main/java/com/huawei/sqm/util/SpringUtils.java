package com.huawei.sqm.util;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.IOException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanInstantiationException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.io.ResourceLoader;

/**
 * Utils de springframework.
 *
 */
public final class SpringUtils {

    /**
     * lock obj.
     */
    private static final Object LOCK = new byte[0];

    /**
     * logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger
            (CodecUtils.class);

    /**
     * service.
     */
    private static ServiceAware services;

    @JsonProperty("isContextInitFinished")
    private static boolean contextInitFinished = false;

    /**
     * constructor
     */
    private SpringUtils() {
    }

    /**
     * @param id bean id
     * @param <T> type of bean
     * @return bean
     */
    public static <T> T getBean(String id) {
        // services is set only in ServiceAware.afterPropertiesSet. Every accessor here throws
        // NullPointerException before that bean is initialized.
        return SQMCastUtils.castObject(services.applicationContext.getBean(id));
    }

    /**
     * @param id bean id
     * @param requiredType required Type
     * @param <T> type of bean
     *
     * @return bean
     */
    public static <T> T getBean(String id, Class<T> requiredType) {

        return services.applicationContext.getBean(id, requiredType);
    }

    /**
     * @param requiredType required Type
     * @param <T> type of bean
     *
     * @return bean
     */
    public static <T> T getBean(Class<T> requiredType) {

        return services.applicationContext.getBean(requiredType);
    }

    /**
     * return a object of bean corresponding to id.
     *
     * @param id bean id
     * @param args args
     * @param <T> type of bean
     *
     * @return bean bean
     */
    public static <T> T getBean(String id, Object... args) {

        // Spring uses args only when it has to create a new instance, such as a prototype bean.
        return SQMCastUtils.castObject(services.applicationContext.getBean(id, args));
    }

    /**
     * returns whether context initialise or not.
     *
     * @return true or false
     */
    public static boolean isContextInitFinished() {
        // Reading under LOCK makes the value written by setContextInitFinished visible.
        synchronized (LOCK) {
            return contextInitFinished;
        }
    }

    /**
     * Waiting for context initalise finish.
     *
     */
    public static void waitContextInitFinished() {
        synchronized (LOCK) {
            // The loop re-checks the flag after each wake-up, so spurious wake-ups cannot end the
            // wait early.
            while (contextInitFinished == false) {
                try {
                    // An interrupt is logged, the interrupt flag is restored and the method
                    // returns without waiting further.
                    LOCK.wait();
                } catch (InterruptedException e) {
                    LOGGER.error("error", e);
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * set the flag for context initalise.
     *
     * @param initFinished boolean.
     */
    static void setContextInitFinished(boolean initFinished) {
        synchronized (LOCK) {
            // Only a true value wakes waiters; setting false just resets the flag.
            contextInitFinished = initFinished;
            if (contextInitFinished) {
                LOCK.notifyAll();
            }
        }
    }

    /**
     * @return ApplicationContext
     */
    public static ApplicationContext getApplicationContext() {
        return services.applicationContext;
    }

    /**
     * @return ResourceLoader obj.
     */
    public static ResourceLoader getResourceLoader() {
        return services.resourceLoader;
    }

    /**
     * return the canonical pathname of a resource.
     *
     * @param filePath the file's relative path
     * @return the file's canonical pathname, or empty string on IO error
     */
    public static String getCanonicalPath(String filePath) {
        try {
            // getFile works only for resources that resolve to a file-system file. Otherwise it
            // throws FileNotFoundException, an IOException, and "" is returned.
            return services.resourceLoader.getResource(filePath).getFile().getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("Happened IOException");
            return "";
        }
    }

    /**
     * @return MessageSource obj.
     */
    public static MessageSource getMessageSource() {
        return services.messageSource;
    }

    /**
     * resolve message.
     *
     * @param code param
     * @param args param
     * @return message
     */
    public static String resolveMessage(String code, Object... args) {
        try {
            MessageSource messageSource = getMessageSource();
            if (messageSource == null) {
                LOGGER.error("cannot get messageSource， messageSource is null");
                return code;
            }
            // The code "null", in any case, is returned as-is without a lookup.
            if ("null".equalsIgnoreCase(code)) {
                return code;
            }
            // This uses the thread-bound locale from LocaleContextHolder, not the JVM default.
            Locale locale = getClientLocale();
            return messageSource.getMessage(code, args, locale);
        } catch (NoSuchMessageException e) {
            // An unknown code falls back to the code itself.
            LOGGER.error("", e);
            return code;
        }
    }

    /**
     * resolve message.
     *
     * @param code param
     * @param locale locale, default locale if null
     * @param args param
     * @return message
     */
    public static String resolveMessage(String code, Locale locale, Object... args) {
        MessageSource messageSource = getMessageSource();
        if (messageSource == null) {
            LOGGER.error("cannot get messageSource");
            return code;
        }
        Locale targetLocale = (locale == null) ? Locale.getDefault() : locale;
        // Unlike the overload above, NoSuchMessageException is not caught here and reaches the
        // caller.
        return messageSource.getMessage(code, args, targetLocale);
    }


    /**
     * 返回当前客户端的语言环境变量。
     * 
     * @return 当前客户端的语言环境变量
     */
    public static Locale getClientLocale() {
        // LocaleContextHolder gives the locale bound to the current thread, or the system default
        // when none is bound.
        return LocaleContextHolder.getLocale();
    }


    /**
     * service aware.
     *
     */
    public static class ServiceAware implements ApplicationContextAware,
            ResourceLoaderAware, MessageSourceAware, InitializingBean {

        /**
         * applicationContext.
         */
        private ApplicationContext applicationContext;

        /**
         * resourceLoader.
         */
        private ResourceLoader resourceLoader;

        /**
         * messageSource.
         */
        private MessageSource messageSource;


        /**
         * {@inheritDoc}
         * @param context ApplicationContext.
         */
        @Override
        public void setApplicationContext(ApplicationContext context) {
            // Spring calls these Aware setters before afterPropertiesSet, so the checks below see
            // them.
            this.applicationContext = context;
        }

        /**
         * {@inheritDoc}
         * @param loader ResourceLoader.
         */
        @Override
        public void setResourceLoader(ResourceLoader loader) {
            this.resourceLoader = loader;
        }

        /**
         * {@inheritDoc}
         * @param messages MessageSource.
         */
        @Override
        public void setMessageSource(MessageSource messages) {
            this.messageSource = messages;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void afterPropertiesSet() {
            LOGGER.info("serviceAware init...");
            // The static reference is published before the checks, so it stays set even if a check
            // below throws.
            services = this;

            // check dependencies
            if (this.applicationContext == null) {
                // A missing dependency fails creation of this bean and stops context startup.
                throw new BeanInstantiationException(this.getClass(), "applicationContext is null");
            }

            if (this.resourceLoader == null) {
                throw new BeanInstantiationException(this.getClass(), "resourceLoader is null");
            }

            if (this.messageSource == null) {
                throw new BeanInstantiationException(this.getClass(), "messageSource is null");
            }
        }
    }


}
