/*
 * Declares the dependency-injection component tree for the application: a singleton root component
 * and nested subcomponents for retained activity state, activities, view models, services,
 * fragments and views. Each parent installs a small module whose subcomponents attribute attaches
 * one child and whose @Binds maps that child's Builder to the matching Hilt builder interface, so
 * Hilt can create children without knowing these concrete types. The tree runs SingletonC to
 * ActivityRetainedC to ActivityC to FragmentC to ViewWithFragmentC, with ViewModelC under
 * ActivityRetainedC, ViewC under ActivityC and ServiceC under SingletonC. A child sees every
 * binding of its ancestors. The entry point interfaces on each component let classes that are not
 * injected pull bindings from it.
 */
package com.norretia.cocalero;

import com.bellevo.cocalero.data.di.ApiModule;
import com.bellevo.cocalero.data.di.NetworkModule;
import com.bellevo.cocalero.data.di.RepositoryModule;
import com.bellevo.cocalero.ui.ComposeActivity_GeneratedInjector;
import com.bellevo.cocalero.ui.view.debug.DebugViewModel_HiltModules;
import com.bellevo.cocalero.ui.view.group_detail.home.HomeViewModel_HiltModules;
import com.bellevo.cocalero.ui.view.group_detail.talkroom.BottomNavigationSampleViewModel_HiltModules;
import com.bellevo.cocalero.util.coroutine.CoroutinesDispatchersModule;
import com.bellevo.cocalero.util.coroutine.CoroutinesScopesModule;
import com.norretia.cocalero.foregroundservice.ForegroundServiceModule;
import com.norretia.cocalero.foregroundservice.ForegroundService_GeneratedInjector;
import com.norretia.cocalero.react_native_bridge.ad_id.AdIdModule;
import com.norretia.cocalero.react_native_bridge.api.AppModule;
import com.norretia.cocalero.react_native_bridge.api.AuthModule;
import com.norretia.cocalero.react_native_bridge.api.ChatGroupModule;
import com.norretia.cocalero.react_native_bridge.api.ClientConfigModule;
import com.norretia.cocalero.react_native_bridge.api.ContentModule;
import com.norretia.cocalero.react_native_bridge.api.InitializeModule;
import com.norretia.cocalero.react_native_bridge.api.RegisterGameModule;
import com.norretia.cocalero.react_native_bridge.api.RegisterModule;
import com.norretia.cocalero.react_native_bridge.api.ScreenModule;
import com.norretia.cocalero.react_native_bridge.api.SentInvitationModule;
import com.norretia.cocalero.react_native_bridge.api.TimelineModule;
import com.norretia.cocalero.react_native_bridge.api.TotalCallTimeModule;
import com.norretia.cocalero.react_native_bridge.api.UserModule;
import com.norretia.cocalero.react_native_bridge.api.VideoModule;
import com.norretia.cocalero.react_native_bridge.api.WebSocketModule;
import com.norretia.cocalero.react_native_bridge.api.WordWolfModule;
import com.norretia.cocalero.react_native_bridge.app_lifecycle.AppLifecycleModule;
import com.norretia.cocalero.react_native_bridge.billing.BillingModule;
import com.norretia.cocalero.react_native_bridge.observe_game.ObserveGameViewManager;
import com.norretia.cocalero.react_native_bridge.observe_game.ObserveGameViewModule;
import com.norretia.cocalero.react_native_bridge.rn_pingpong.RNPingPongModule;
import com.norretia.cocalero.react_native_bridge.screen_share.ScreenAudienceViewManager;
import com.norretia.cocalero.react_native_bridge.screen_share.ScreenAudienceViewModule;
import com.norretia.cocalero.react_native_bridge.token.TokenModule;
import com.norretia.cocalero.react_native_bridge.tts.TtsModule;
import com.norretia.cocalero.react_native_bridge.work_timer.WorkTimerModule;
import com.norretia.cocalero.utils.screenshotDetector.ScreenshotDetectorModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MainApplication_HiltComponents {
  /**
   * Private so the outer class is never instantiated; it serves only as a namespace for the nested
   * modules and components.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Installed in SingletonC, so declaring ActivityRetainedC here makes its Builder injectable from
   * the singleton graph.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets anything that asks for the generic ActivityRetainedComponentBuilder receive
     * ActivityRetainedC's own builder; without this binding, the singleton component's builder
     * entry point would have nothing to return.
     */
    @Binds
    ActivityRetainedComponentBuilder retainedComponentBuilder(
        MainApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes services children of the root and not of any activity.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps the concrete ServiceC builder to the interface returned through
     * ServiceComponentManager's entry point.
     */
    @Binds
    ServiceComponentBuilder serviceComponentBuilder(
        MainApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each activity component is created under a retained
   * component.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Binds ActivityC's builder to the Hilt interface used by ActivityComponentManager's entry
     * point on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder activityComponentBuilder(
        MainApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so view models share the retained scope's bindings, including
   * the saved-state handle module installed there.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC's builder under the Hilt type that the view model factory uses to create
     * a component for each view model.
     */
    @Binds
    ViewModelComponentBuilder viewModelComponentBuilder(
        MainApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain views get the activity's bindings.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Binds ViewC's builder for ViewComponentManager's entry point on ActivityC.
     */
    @Binds
    ViewComponentBuilder viewComponentBuilder(
        MainApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, which places fragments under their host activity.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Binds FragmentC's builder for FragmentComponentManager's entry point on ActivityC.
     */
    @Binds
    FragmentComponentBuilder fragmentComponentBuilder(
        MainApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views attached to a fragment get a separate component that also
   * sees fragment bindings.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Binds ViewWithFragmentC's builder for the matching ViewComponentManager entry point on
     * FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder(
        MainApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApiModule.class,
          ApplicationContextModule.class,
          CoroutinesDispatchersModule.class,
          CoroutinesScopesModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MainApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          MainApplication_HiltComponents.ServiceCBuilderModule.class,
          NetworkModule.class,
          ReactNativeHostProvideModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      ForegroundServiceModule.ForegroundServiceModuleEntryPoint,
      AdIdModule.AdIdModuleEntryPoint,
      AppModule.AppModuleEntryPoint,
      AuthModule.AuthModuleEntryPoint,
      ChatGroupModule.ChatGroupModuleEntryPoint,
      ClientConfigModule.ClientConfigModuleEntryPoint,
      ContentModule.ContentModuleEntryPoint,
      InitializeModule.InitializeModuleEntryPoint,
      RegisterGameModule.RegisterGameApiModuleEntryPoint,
      RegisterModule.RegisterModuleEntryPoint,
      ScreenModule.ScreenModuleEntryPoint,
      SentInvitationModule.SentInvitationModuleEntryPoint,
      TimelineModule.TimelineModuleEntryPoint,
      TotalCallTimeModule.TotalCallTimeModuleEntryPoint,
      UserModule.UserModuleEntryPoint,
      VideoModule.VideoModuleEntryPoint,
      WebSocketModule.WebSocketModuleEntryPoint,
      WordWolfModule.WordWolfModuleEntryPoint,
      AppLifecycleModule.AppLifecycleModuleEntryPoint,
      BillingModule.BillingModuleEntryPoint,
      ObserveGameViewManager.ObserveGameViewManagerEntryPoint,
      ObserveGameViewModule.ObserveGameViewModuleEntryPoint,
      RNPingPongModule.RNPingPongModuleEntryPoint,
      ScreenAudienceViewManager.ScreenAudienceViewManagerEntryPoint,
      ScreenAudienceViewModule.ScreenAudienceViewModuleEntryPoint,
      TokenModule.TokenModuleEntryPoint,
      TtsModule.TtsModuleEntryPoint,
      WorkTimerModule.TtsModuleEntryPoint,
      ScreenshotDetectorModule.ScreenshotDetectorModuleEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Activity-level child of ActivityRetainedC. It fills the fields of MainActivity and
   * ComposeActivity through their injector interfaces. Its two builder modules make it the parent
   * of fragment and view components.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ComposeActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends the Hilt builder interface so that ActivityCBuilderModule's @Binds can map it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component of Hilt's retained activity scope, which Hilt keeps across activity recreation. The
   * three view model KeyModules sit here while their BindsModules sit in ViewModelC. Hilt reads
   * the set of view model keys at this level and builds the instances in a ViewModelC, so a new
   * Hilt view model needs entries in both lists.
   */
  @Subcomponent(
      modules = {
          BottomNavigationSampleViewModel_HiltModules.KeyModule.class,
          DebugViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends the retained builder interface that SingletonC's entry point hands out.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Created per view model under ActivityRetainedC. Implementing ViewModelFactoriesEntryPoint lets
   * HiltViewModelFactory read from this component the view model bindings contributed by the
   * BindsModules.
   */
  @Subcomponent(
      modules = {
          BottomNavigationSampleViewModel_HiltModules.BindsModule.class,
          DebugViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Extends the Hilt builder interface bound in ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so ForegroundService is injected only from bindings declared in
   * SingletonC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ForegroundService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Extends ServiceComponentBuilder so that ServiceCBuilderModule can bind it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Has no modules, so a plain view sees only activity and singleton bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Extends the Hilt builder interface bound in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Fragment-level child of ActivityC. Its entry points supply fragment view model factories and a
   * builder for views that live inside the fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Extends the Hilt builder interface bound in FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf of the tree, a child of FragmentC, with no modules or children.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extends the Hilt builder interface bound in ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
