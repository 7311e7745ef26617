package apifactory

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory

/** A Retrofit service on baseUrl: protobuf bodies for protobuf types, JSON (Moshi) for the rest, Rx Singles. */
fun <T> create(baseUrl: String, service: Class<T>): T = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addConverterFactory(ProtoConverterFactory.create())
    .addConverterFactory(MoshiConverterFactory.create())
    .build()
    .create(service)
