package com.huawei.sqm;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.env.ConfigurablePropertyResolver;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

/**
 * Description: Application parameter file resolver, support method to get the
 * environment variables
 */
public class SqmPropertyPlaceholderConfigurer extends PropertySourcesPlaceholderConfigurer {
    /**
     * Get configuration resolver in the analytic parameter resolver
     */
    private static ConfigurablePropertyResolver localResolver;

    /**
     * Set resolver
     * 
     * @param localResolver
     *            Resolver
     */
    public void setLocalResolver(ConfigurablePropertyResolver localResolver) {
        // The instance setter writes a static field, so the last configurer to process properties
        // serves all getContextProperty callers.
        setLocalResolverValue(localResolver);
    }

    /**
     * Set resolver
     * 
     * @param localResolver
     *            Resolver
     */
    public static void setLocalResolverValue(ConfigurablePropertyResolver localResolver) {
        SqmPropertyPlaceholderConfigurer.localResolver = localResolver;
    }

    /**
     * Get environment variables
     * 
     * @param value
     *            Environment variable key
     * @return Environment variable value
     */
    public static String getContextProperty(String value) {
        // Before processing, or for a null key, this returns "". A key the resolver cannot resolve
        // returns null from Spring's getProperty.
        if (localResolver != null && value != null) {
            return localResolver.getProperty(value);
        }
        return "";
    }

    /**
     * Set parameter file path
     * 
     * @param paths
     *            File path
     */
    public void setPaths(List<String> paths) {
        // Null or empty entries leave null slots in this array, and those slots are dropped
        // before the locations are set.
        Resource[] rs = new Resource[paths.size()];
        int len = paths.size();
        for (int i = 0; i < len; i++) {
            String filePath = paths.get(i);
            if (!StringUtils.isEmpty(filePath)) {
                // replace substitutes every "oss:" in the path, not just the prefix, and adds no
                // separator after the root.
                if (filePath.startsWith("oss:")) {
                    rs[i] = new FileSystemResource(filePath.replace("oss:", DefaultEnvUtil.getOssRoot()));
                } else if (filePath.startsWith("app:")) {
                    rs[i] = new FileSystemResource(filePath.replace("app:", DefaultEnvUtil.getAppRoot()));
                } else {
                    // Example: "conf/a.properties" becomes app root + separator +
                    // "conf/a.properties".
                    rs[i] = new FileSystemResource(DefaultEnvUtil.getAppRoot() + File.separator + filePath);
                }
            }
        }
        super.setLocations(Arrays.stream(rs).filter(Objects::nonNull).toArray(Resource[]::new));
    }

    /**
     * Process parameter file Save resolver to localResolver
     * 
     * @param beanFactoryToProcess
     *            Factory object
     * @param resolver
     *            Resolver
     */
    @Override
    protected void processProperties(ConfigurableListableBeanFactory beanFactoryToProcess,
            final ConfigurablePropertyResolver resolver) {
        // Super runs first so the resolver is fully set up before it is published for static
        // lookups.
        super.processProperties(beanFactoryToProcess, resolver);
        setLocalResolver(resolver);
    }
}
