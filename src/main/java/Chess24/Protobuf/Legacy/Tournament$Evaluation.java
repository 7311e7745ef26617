package Chess24.Protobuf.Legacy;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** Engine evaluation of a broadcast position: a score in centipawns or a mate distance (oneof eval). */
public final class Tournament$Evaluation extends GeneratedMessageLite<Tournament$Evaluation, Tournament$Evaluation.Builder> implements MessageLiteOrBuilder {
    private static final Tournament$Evaluation DEFAULT_INSTANCE = new Tournament$Evaluation();
    private static volatile Parser<Tournament$Evaluation> PARSER;
    private int evalCase_;
    private Object eval_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$Evaluation.class, DEFAULT_INSTANCE);
    }

    public enum EvalCase {
        SCORE,
        MATE,
        EVAL_NOT_SET
    }

    private Tournament$Evaluation() {
    }

    public EvalCase getEvalCase() {
        return evalCase_ == 1 ? EvalCase.SCORE : evalCase_ == 2 ? EvalCase.MATE : EvalCase.EVAL_NOT_SET;
    }

    public int getScore() {
        return evalCase_ == 1 ? (Integer) eval_ : 0;
    }

    public int getMate() {
        return evalCase_ == 2 ? (Integer) eval_ : 0;
    }

    public static Tournament$Evaluation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tournament$Evaluation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Tournament$Evaluation prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$Evaluation, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setScore(int value) {
            copyOnWrite();
            instance.evalCase_ = 1;
            instance.eval_ = value;
            return this;
        }

        public Builder setMate(int value) {
            copyOnWrite();
            instance.evalCase_ = 2;
            instance.eval_ = value;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tournament$Evaluation();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u00017\u0000\u00027\u0000", new Object[] {"eval_", "evalCase_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return PARSER != null ? PARSER : (PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }
}
