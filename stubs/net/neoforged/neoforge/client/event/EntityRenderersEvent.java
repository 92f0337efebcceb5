// Stand-in of the game's net.neoforged.neoforge.client.event.EntityRenderersEvent for running the mod here.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    protected EntityRenderersEvent() {
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        private Map<EntityType<?>, EntityRenderer<?>> renderers;

        public RegisterRenderers() {
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                                                              EntityRendererProvider<T> provider) {
            providers.put(entityType, provider);
        }

        // The renderers by entity type: on first use each provider is called once with one context, as the game
        // does when it loads its resources.
        public synchronized Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
            if (renderers == null) {
                EntityRendererProvider.Context context = new EntityRendererProvider.Context();
                Map<EntityType<?>, EntityRenderer<?>> built = new LinkedHashMap<>();
                providers.forEach((type, provider) -> built.put(type, provider.create(context)));
                renderers = Collections.unmodifiableMap(built);
            }
            return renderers;
        }

        // The renderer of the entity's type, or null when none was registered.
        @SuppressWarnings("unchecked")
        public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
            return (EntityRenderer<? super T>) getRenderers().get(entity.getType());
        }
    }
}
