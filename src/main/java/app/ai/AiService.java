package app.ai;

import app.video.player.LogicContext;

import com.xiaomi.children.ai.EmptyClickListener;

/**
 * Adds to LogicContext an accessor that returns an EmptyClickListener.
 */
public interface AiService extends LogicContext {
    public EmptyClickListener getAiConfig();
}
