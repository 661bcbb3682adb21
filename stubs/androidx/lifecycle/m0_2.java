package androidx.lifecycle;

import java.util.Map;
import java.util.WeakHashMap;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** Stands in for viewModelScope: each view model's one scope, on the main dispatcher. */
public final class m0_2 {
    private static final Map<Object, z4.a_2> SCOPES = new WeakHashMap<>();

    public static synchronized z4.a_2 h(Object viewModel) {
        return SCOPES.computeIfAbsent(viewModel, key ->
                new z4.a_2(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())));
    }
}
