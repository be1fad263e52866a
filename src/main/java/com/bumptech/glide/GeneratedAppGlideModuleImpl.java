/*
 * Glide's entry module: it hands component registration to AppImageModule, excludes no modules and
 * supplies the request manager factory.
 */
package com.bumptech.glide;

import android.content.Context;

import app.rating.AppImageModule;
import app.rating.AppRequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide looks up by name at start: hands on to {@link AppImageModule} and makes Glide's
 * request managers {@link AppRequestManager}s.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

  private final AppImageModule appGlideModule = new AppImageModule();

  /**
   * The context is not kept.
   */
  GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Every request manager Glide creates is an AppRequestManager, which lets GlideApp.with cast
    // its result.
    return AppRequestManager::new;
  }
}
