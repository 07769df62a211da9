/*
 * Holds the log flag, application and name captured at construction and, when invoked with a
 * ContextConfig, sets up the ProductItem singleton from them plus the config's version name,
 * storage key and options. It then hands the resulting settings to Logger2. PrismPlayer builds one
 * and passes it to its superclass.
 */
package app.media;

import android.app.Application;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import logging.Logger2;
import logging.ProductItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfigInitializer extends Lambda implements Function1 {
    final boolean logEnabled;
    final Application application;
    final String name;

    ConfigInitializer(boolean logEnabled, Application application, String name) {
        super(1);
        this.logEnabled = logEnabled;
        this.application = application;
        this.name = name;
    }

    public final void configure(@NonNull ContextConfig configuration) {
        Intrinsics.checkNotNullParameter(configuration, "$receiver");
        ProductItem productItem = ProductItem.INSTANCE;
        productItem.setLogEnabled(this.logEnabled);
        productItem.initialize(this.application, this.name, configuration.getVersionName(), configuration.getStorageKey(), configuration.getOptions());
        // Settings are read only after initialize has run, so Logger2 is configured from the
        // initialized values.
        Logger2.INSTANCE.configure(productItem.getSettings());
    }

    @Override
    public Object invoke(Object obj) {
        // A non-ContextConfig argument fails at this cast; the return value is always Unit.
        configure((ContextConfig) obj);
        return Unit.INSTANCE;
    }
}
