/*
 * Scans configured base packages on the classpath for adaptation classes and registers them with
 * MediationRegistry in two passes over each package's sorted resources. The first pass records
 * versions from package-info classes, instantiates concrete AbstractMediationRegister subclasses
 * and IAdaptionPackage classes, and calls register() on them. The second pass instantiates
 * IRegistrable classes and calls registration(), so those run after every version and register of
 * that package is known. setResourceLoader must be called first, since it builds the resolver and
 * metadata reader that initMediation uses.
 */
package com.huawei.sqm.collector.adaption;

import com.huawei.sqm.SqmException;
import com.huawei.sqm.adaption.framework.adaptor.IAdaptionPackage;
import com.huawei.sqm.adaption.framework.adaptor.IRegistrable;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternUtils;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.util.ClassUtils;
import org.springframework.util.SystemPropertyUtils;

/**
 * find Mediation impl classes in the specified packages and register them.
 */
public class MediationInitializer implements ResourceLoaderAware {
    private static final Logger LOGGER = LoggerFactory.getLogger(MediationInitializer.class);

    private ResourceLoader resourceLoader;
    private ResourcePatternResolver resourcePatternResolver;
    private MetadataReaderFactory metadataReaderFactory;

    private static String resolveClassSearchPath(String packageName) {
        String clzSearchPath = "classpath*:" + convertClassNameToResourcePath(packageName) + ".class";
        return clzSearchPath;
    }

    private static String convertClassNameToResourcePath(String packageName) {
        // Resolves ${...} system property placeholders before turning dots into slashes.
        return ClassUtils.convertClassNameToResourcePath(SystemPropertyUtils.resolvePlaceholders(packageName));
    }

    public void setResourceLoader(ResourceLoader loader) {
        this.resourceLoader = loader;
        this.resourcePatternResolver = ResourcePatternUtils.getResourcePatternResolver(resourceLoader);
        // The caching factory keeps parsed class metadata, so reading the same resource in the
        // second pass reuses the first read.
        this.metadataReaderFactory = new CachingMetadataReaderFactory(resourceLoader);
    }

    private String[] basePackages = new String[] {"mediation", "com.huawei.sqm.adaption.huawei"};

    public void setBasePackages(String[] basePackages) {
        // Stores a copy, so later changes to the caller's array do not alter the scan list.
        this.basePackages = (String[]) ArrayUtils.clone(basePackages);
    }

    public void initMediation() {
        for (String basePackage : basePackages) {
            String pattern = resolveClassSearchPath(basePackage + ".**.*");
            Resource[] resources = null;
            try {
                resources = resourcePatternResolver.getResources(pattern);
            } catch (IOException e) {
                LOGGER.error("init mediation failed");
            }
            // An IOException leaves resources null, and the method then returns, so any remaining
            // base packages are not scanned either.
            if (resources == null) {
                LOGGER.warn("mediation NOT found in {}", pattern);
                return;
            }
            // Sorting by resource description gives a stable registration order, whatever order
            // the classpath lists files in.
            Arrays.sort(resources, (o1, o2) -> o1.toString().compareTo(o2.toString()));

            loadResource(resources);

        }
    }

    /**
     * 先处理package-info类，然后处理MediationBase和MediationData类
     *
     * @param resources
     *            resources
     */
    private void loadResource(Resource[] resources) {
        // Each resource is handled on its own: a failure is logged and the loop moves on to the
        // next class.
        for (Resource resource : resources) {
            try {
                registerMediationBase(resource);
            } catch (SqmException e) {
                LOGGER.error("init mediation failed", e);
            }
        }
        for (Resource resource : resources) {
            try {
                registerMediationData(resource);
            } catch (SqmException e) {
                LOGGER.error("init mediation failed", e);
            }
        }
    }

    /**
     * 能够处理package-info、MediationBase
     * @param resource resource
     * @throws SqmException SqmException
     */
    private void registerMediationBase(Resource resource){
        try {
            MetadataReader metadataReader = metadataReaderFactory.getMetadataReader(resource);
            String className = metadataReader.getClassMetadata().getClassName();

            // Loading with initialize=true runs the class's static initializers before it is
            // examined.
            Class<?> clazz = Class.forName(className, true, resourceLoader.getClassLoader());
            // Branch order matters: a package-info class only adds its package's version. A class
            // that is both an IAdaptionPackage and an IRegistrable is registered here as a package
            // and again in the second pass through registration().
            if (clazz.getSimpleName().equals("package-info")) {
                registerMediationVersion(clazz);

            } else if (AbstractMediationRegister.class.isAssignableFrom(clazz)
                    && !Modifier.isAbstract(clazz.getModifiers())) {
                // Requires an accessible no-argument constructor. register() only queues the
                // instance; its init() runs later, when the registry first initializes that
                // version.
                AbstractMediationRegister mediation = (AbstractMediationRegister) clazz.newInstance();
                mediation.register();

            } else if (IAdaptionPackage.class.isAssignableFrom(clazz)) {
                IAdaptionPackage adaptPack = (IAdaptionPackage) clazz.newInstance();
                adaptPack.register();
            } else if (IRegistrable.class.isAssignableFrom(clazz)) {
                // invoke IRegistrable in the second step
                LOGGER.warn("registerMediationBase MediationBase class");
            } else {
                LOGGER.warn("ignore none MediationBase class: {}", clazz);
            }
        }catch (IllegalAccessException | InstantiationException | IOException | ClassNotFoundException e){
            LOGGER.error("registerMediationBase has runtimeException");
            // Checked failures from reading, loading or instantiating are rethrown as an
            // SqmException, which loadResource catches and logs for this resource.
            ThrowSqmExceptionUtils.throwSqmException("0000");
        }
    }

    /**
     * 能够处理MediationData
     * @param resource resource
     * @throws SqmException SqmException
     */
    private void registerMediationData(Resource resource) {
        try {
            MetadataReader metadataReader = metadataReaderFactory.getMetadataReader(resource);
            String className = metadataReader.getClassMetadata().getClassName();

            Class<?> clazz = Class.forName(className, true, resourceLoader.getClassLoader());
            // IRegistrable is tested first here, so a class that also matched an earlier
            // first-pass branch still gets registration() called.
            if (IRegistrable.class.isAssignableFrom(clazz)) {
                IRegistrable registrable = (IRegistrable) clazz.newInstance();
                registrable.registration();
            } else if (IAdaptionPackage.class.isAssignableFrom(clazz)) {
                LOGGER.warn("registerMediationData  MediationData class");
            } else if (clazz.getSimpleName().equals("package-info")) {
                LOGGER.warn("registerMediationData  MediationData class");
            } else if (AbstractMediationRegister.class.isAssignableFrom(clazz)
                    && !Modifier.isAbstract(clazz.getModifiers())) {
                LOGGER.warn("registerMediationData  MediationData class");
            } else {
                LOGGER.warn("ignore none MediationData class: {}", clazz);
            }
        } catch (IOException | IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            ThrowSqmExceptionUtils.throwSqmException("0000");
        }
    }

    private void registerMediationVersion(Class<?> clazz) {
        // Reads the annotation from the package, not the class; a package without @VersionInfo is
        // skipped silently.
        VersionInfo version = clazz.getPackage().getAnnotation(VersionInfo.class);

        if (version != null) {
            MediationRegistry.inst().addVersion(version);
        }
    }
}
